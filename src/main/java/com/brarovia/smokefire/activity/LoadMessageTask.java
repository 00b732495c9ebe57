/*
 * Passes the stored string to SmokeFireUtils.uploadSmallImage and posts the resulting
 * CredentialBean to the chat screen's messageHandler as message 0. On a DataException it posts
 * message 0 with a null obj, so both outcomes arrive under the same what and the handler must
 * check obj for null.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class LoadMessageTask implements Runnable {

    private FriendsChatActivity activity;
    private final String partyId;

    LoadMessageTask(FriendsChatActivity aty, String id) {
        this.activity = aty;
        this.partyId = id;
    }

    @Override
    public final void run() {
        try {
            CredentialBean credentialBean = SmokeFireUtils.uploadSmallImage(partyId);
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(0, credentialBean));
        } catch (DataException e) {
            e.printStackTrace();
            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(0, null));
        }
    }
}
