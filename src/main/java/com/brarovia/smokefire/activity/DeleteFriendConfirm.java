/*
 * Deletes one friend entry after the user confirms the dialog opened by a long press in the
 * friends list, then reloads the list.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.model.ChatMessage;

final class DeleteFriendConfirm implements AgeEditCallback {

    private final ChatMessage friendInfo;
    private FriendsItemLongClickListener listener;
    private final AdapterView listView;

    DeleteFriendConfirm(FriendsItemLongClickListener listener, ChatMessage message, AdapterView view) {
        this.listener = listener;
        this.friendInfo = message;
        this.listView = view;
    }

    @Override
    public final void onConfirm() {
        //删除该好友
        listener.activity.friendStore.delete(friendInfo);
        //刷新ui
        listener.activity.loadFriends();
        // The count is read after loadFriends runs; when the list reports exactly one item, a
        // clear_group_message broadcast is sent.
        if (listView.getCount() == 1) {
            Intent intent = new Intent("clear_group_message");
            listener.activity.sendBroadcast(intent);
        }
    }

}
