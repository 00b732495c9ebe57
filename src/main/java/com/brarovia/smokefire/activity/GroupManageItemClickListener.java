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
		if (msg.getType() == 0) {
			Intent intent = new Intent(
					activity,
					FriendsChatActivity.class);
			intent.putExtra("friend_id", msg
					.getFriendId());
			activity.startActivity(intent);
			return;
		} else if (msg.getType() == 1) {
			return;
		} else if (msg.getType() == 2) {
			Intent intent = new Intent(activity,
					GroupChatActivity.class);
			intent.putExtra("group_id", msg.getTargetId());
			activity.startActivity(intent);
			return;
		} else if (msg.getType() == 10
				|| msg.getType() == 11
				|| msg.getType() == 16) {
			return;
		}
		switch (msg.getStatus()) {
		case 0:
			// 进入群申请页面
			Intent intent = new Intent(activity,
					GroupApplyActivity.class);
			intent.putExtra("afriends_info", msg);
			activity.startActivity(intent);
			break;
		}
	}
}
