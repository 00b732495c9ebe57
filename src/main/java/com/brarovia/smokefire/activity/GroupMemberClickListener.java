package com.brarovia.smokefire.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarovia.smokefire.R;

final class GroupMemberClickListener implements OnClickListener {
	GroupMemberActivity activity;
	private GroupMemberClickListener(GroupMemberActivity groupMemberActivity) {
		activity = groupMemberActivity;
	}

	GroupMemberClickListener(GroupMemberActivity groupMemberActivity, byte b) {
		this(groupMemberActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.toolbar_back:
			activity.finish();
			break;
		// 编辑按钮
		case R.id.toolbar_edit:
			if (activity.editButton.getText().toString().equals(activity.getString(R.string.edit_complete))) {
				activity.memberAdapter.setEditMode(true);
				activity.editButton.setText(activity.getString(R.string.cancel));
				activity.memberGrid
				.setOnItemClickListener(new GroupMemberItemClickListener(this));
			} else {
				activity.memberAdapter.setEditMode(false);
				activity.editButton.setText(activity.getString(R.string.edit_complete));
				activity.memberGrid
				.setOnItemClickListener(new GroupMemberViewItemClickListener(activity, (byte) 0));
			}
			break;
		default:
			break;
		}
	}
}
