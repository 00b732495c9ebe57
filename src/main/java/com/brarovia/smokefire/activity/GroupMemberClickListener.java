/*
 * Handles the group member screen's back control and its edit toggle. The toggle is driven by the
 * button's current text. When the text equals edit_complete, the adapter becomes editable, the
 * text changes to cancel and grid taps go to GroupMemberItemClickListener. Otherwise editing is
 * switched off, the text returns to edit_complete and taps go to GroupMemberViewItemClickListener.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarovia.smokefire.R;

final class GroupMemberClickListener implements OnClickListener {
	/**
	 * This field is package-visible so the item listener created here can reach the activity.
	 */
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
		case R.id.top_bar_back:
			activity.finish();
			break;
		// 编辑按钮
		case R.id.tplate3_title:
			// The state lives only in the button text, so the strings compared and set here must
			// stay consistent.
			if (activity.editButton.getText().toString().equals(activity.getString(R.string.edit_complete))) {
				activity.memberAdapter.setEditable(true);
				activity.editButton.setText(activity.getString(R.string.cancel));
				activity.memberGrid
				.setOnItemClickListener(new GroupMemberItemClickListener(this));
			} else {
				activity.memberAdapter.setEditable(false);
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
