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
        ChatMessage friend = (ChatMessage) parent.getItemAtPosition(pos);
        // Items whose g() is 0, 1, 2, 10 or 11 never open anything. For the rest, only e() equal
        // to 0 opens FriendsApplyActivity.
        if (friend.g() != 0 && friend.g() != 1 && friend.g() != 2 && friend.g() != 10
                && friend.g() != 11) {
            switch (friend.e()) {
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
