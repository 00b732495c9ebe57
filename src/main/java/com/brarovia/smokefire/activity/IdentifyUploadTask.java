/*
 * Uploads the image at the given path through SmokeFireUtils.uploadSmallImage and posts the
 * resulting CredentialBean to the activity's handler as message 100, where IdentifyHandler acts on
 * it.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class IdentifyUploadTask implements Runnable {
    private GotoIndentifyActivity activity;

    private final String partyImg;

    IdentifyUploadTask(GotoIndentifyActivity aty, String path) {
        this.activity = aty;
        this.partyImg = path;
    }

    @Override
    public final void run() {
        try {
            Logger.error("ParentActivity", "partyImg = " + partyImg);
            CredentialBean credentialBean = SmokeFireUtils.uploadSmallImage(partyImg);
            // obtainMessage stores the bean in obj under what 100, the only case IdentifyHandler
            // handles.
            activity.handler.sendMessage(activity.handler.obtainMessage(100, credentialBean));
        } catch (DataException e) {
            e.printStackTrace();
            // A failed upload is posted as a credential without paths: IdentifyHandler's network error.
            activity.handler.sendMessage(activity.handler.obtainMessage(100, new CredentialBean("", "", "", "")));
        }
    }
}
