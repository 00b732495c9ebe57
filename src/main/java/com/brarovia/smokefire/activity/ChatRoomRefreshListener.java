package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.view.OnRefreshListener;

/**
 * The refresh listener.
 */
final class ChatRoomRefreshListener implements OnRefreshListener {

    /**
     * The host.
     */
    private ChatRoomActivity activity;

    /**
     * Creates the listener for the given chat room.
     */
    ChatRoomRefreshListener(ChatRoomActivity activity) {

        this.activity = activity;
    }

    /**
     * Posts a delayed message to the chat room handler.
     */
    @Override
    public final void onRefresh() {

        // Sends code 1 after 1000 ms, not at once; what a refresh does is left to the chat room's
        // handler.
        activity.messageHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
