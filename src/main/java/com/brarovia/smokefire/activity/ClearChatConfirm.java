/*
 * Clears the chat history with the current friend once the user confirms the clear dialog opened
 * by ChatClickListener, reaching the chat screen through that listener's activity field.
 */
package com.brarovia.smokefire.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.dialog.AgeEditCallback;

final class ClearChatConfirm implements AgeEditCallback {

    private ChatClickListener clickListener;

    ClearChatConfirm(ChatClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onConfirm() {
        // With an empty friendId nothing is deleted and no analytics event or toast is produced.
        if (!TextUtils.isEmpty(clickListener.activity.friendId)) {
            MobclickAgent.onEvent(clickListener.activity, "btn_chatVC_right_clear");
            // Stored messages are removed from both friendDao and chatDao before the in-memory
            // list is emptied and pushed to the adapter.
            clickListener.activity.friendDao.deleteUserMessages(clickListener.activity.friendId);
            clickListener.activity.chatDao.delete("1", clickListener.activity.friendId);
            clickListener.activity.messages.clear();
            clickListener.activity.chatAdapter.setMessages(clickListener.activity.messages);
            Toast.makeText(clickListener.activity, R.string.chatDeleteSuccess, Toast.LENGTH_SHORT).show();
        }
    }

}
