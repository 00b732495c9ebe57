package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * On confirm, sends a "2" tbid-set request using the owning chat room's application and its
 * loading view.
 */
final class FriendRequestCallback implements AgeEditCallback {
    private ChatRoomClickListener owner;

    FriendRequestCallback(ChatRoomClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onConfirm() {
        SmokeFireApplication app = (SmokeFireApplication) owner.chatRoom.getApplicationContext();
        SmokeFireUtils.sendTbidSet(app, owner.chatRoom.loading, "2");
    }
}
