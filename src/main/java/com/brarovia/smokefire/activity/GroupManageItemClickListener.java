/*
 * Opens a screen for a tapped group management row, chosen by the message type. Type 0 opens a
 * friend chat with the sender and type 2 opens that group's chat. Types 1, 10, 11 and 16 are
 * ignored. Any other type opens the group application screen only when isAgreeQuestion is 0.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarovia.smokefire.model.ChatMessage;

final class GroupManageItemClickListener implements OnItemClickListener {
	private GroupManageActivity activity;

	private GroupManageItemClickListener(GroupManageActivity groupManageActivity) {
		activity = groupManageActivity;
	}

	GroupManageItemClickListener(GroupManageActivity groupManageActivity, byte b) {
		this(groupManageActivity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChatMessage msg = (ChatMessage) parent.getItemAtPosition(position);
		// Each typed branch returns, so only types outside 0, 1, 2, 10, 11 and 16 reach the switch
		// below.
		if (msg.getMessageTypes() == 0) {
			Intent intent = new Intent(
					activity,
					FriendsChatActivity.class);
			intent.putExtra("friend_id", msg
					.getSendUserId());
			activity.startActivity(intent);
			return;
		} else if (msg.getMessageTypes() == 1) {
			return;
		} else if (msg.getMessageTypes() == 2) {
			Intent intent = new Intent(activity,
					GroupChatActivity.class);
			intent.putExtra("group_id", msg.getMessageIngroupId());
			activity.startActivity(intent);
			return;
		} else if (msg.getMessageTypes() == 10
				|| msg.getMessageTypes() == 11
				|| msg.getMessageTypes() == 16) {
			return;
		}
		switch (msg.getIsAgreeQuestion()) {
		case 0:
			// 进入群申请页面
			Intent intent = new Intent(activity,
					GroupApplyActivity.class);
			// The application screen receives the whole message under "afriends_info".
			intent.putExtra("afriends_info", msg);
			activity.startActivity(intent);
			break;
		}
	}
}
