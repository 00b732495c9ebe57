/*
 * Long-pressing a friends-list entry shows a HintDialog of type 0 and hands DeleteFriendConfirm
 * the pressed ChatMessage and the list, so the entry is deleted only on confirmation.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.model.ChatMessage;

/**
 * 好友列表项长按事件
 */
final class FriendsItemLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * Package-visible so DeleteFriendConfirm can reach the manage screen.
     */
    FriendsManageActivity activity;

    FriendsItemLongClickListener(FriendsManageActivity aty) {
        this.activity = aty;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {
        ChatMessage friend = (ChatMessage) parent.getItemAtPosition(pos);
        HintDialog hintDialog = new HintDialog(activity, 0);
        hintDialog.show();
        hintDialog.setListener(new DeleteFriendConfirm(this, friend, parent));
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
