package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * On confirm, sends the bar room request with SET "2" (leave the room) for the owning chat
 * room's bar.
 */
final class FriendRequestCallback implements AgeEditCallback {
    private ChatRoomClickListener owner;

    FriendRequestCallback(ChatRoomClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onConfirm() {
        SmokeFireApplication app = (SmokeFireApplication) owner.chatRoom.getApplicationContext();
        SmokeFireUtils.sendBarSet(app, owner.chatRoom.barId, "2");
    }
}
