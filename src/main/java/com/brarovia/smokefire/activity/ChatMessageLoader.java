package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Background task that uploads a small image and hands the result to the chat room.
 */
final class ChatMessageLoader implements Runnable {

    /**
     * The host.
     */
    private ChatRoomActivity activity;

    /**
     * The image to upload.
     */
    private final String message;

    /**
     * Creates the task for the given chat room and image.
     */
    ChatMessageLoader(ChatRoomActivity activity, String message) {

        this.activity = activity;
        this.message = message;
    }

    /**
     * Uploads the image and posts the result to the receive handler.
     */
    @Override
    public final void run() {

        // The result goes to the receive handler as code 0 with the credential as its object (none
        // when the upload failed); it is not applied here.
        try {
            CredentialBean credential = SmokeFireUtils.uploadSmallImage(message);
            activity.receiveHandler.sendMessage(activity.receiveHandler.obtainMessage(0, credential));
        } catch (DataException e) {
            e.printStackTrace();
            activity.receiveHandler.sendMessage(activity.receiveHandler.obtainMessage(0, null));
        }
    }
}
