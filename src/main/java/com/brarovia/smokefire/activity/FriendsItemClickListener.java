/*
 * Opens the apply screen for a tapped friends-list entry, passing the whole ChatMessage as the
 * afriends_info extra.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.ChatMessage;

/**
 * 好友列表项点击事件
 */
final class FriendsItemClickListener implements AdapterView.OnItemClickListener {

    private FriendsManageActivity activity;

    FriendsItemClickListener(FriendsManageActivity aty) {
        this.activity = aty;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // The adapter's item at the tapped position must be a ChatMessage, or the cast throws.
        ChatMessage friend = (ChatMessage) parent.getItemAtPosition(pos);
        // Items whose message type is 0, 1, 2, 10 or 11 never open anything. For the rest, only
        // an unanswered request (isAgreeQuestion 0) opens FriendsApplyActivity.
        if (friend.getMessageTypes() != 0 && friend.getMessageTypes() != 1 && friend.getMessageTypes() != 2 && friend.getMessageTypes() != 10
                && friend.getMessageTypes() != 11) {
            // For example, an item of type 3 with isAgreeQuestion 0 opens FriendsApplyActivity,
            // while type 3 with isAgreeQuestion 1, or type 10 with any value, leaves the screen as
            // it is.
            switch (friend.getIsAgreeQuestion()) {
                case 0:
                    Intent intent = new Intent(activity, FriendsApplyActivity.class);
                    intent.putExtra("afriends_info", friend);
                    activity.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
