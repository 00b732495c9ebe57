/*
 * A long press on a group management row shows a HintDialog of kind 0. The dialog carries a
 * GroupManageDeleteCallback built for that row's message and its list.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.model.ChatMessage;

final class GroupManageItemLongClickListener implements OnItemLongClickListener {
	/**
	 * This field is package-visible so the delete callback can reach the activity's DAO and
	 * refresh method.
	 */
	GroupManageActivity activity;

	private GroupManageItemLongClickListener(GroupManageActivity groupManageActivity) {
		activity = groupManageActivity;
	}

	GroupManageItemLongClickListener(GroupManageActivity groupManageActivity, byte b) {
		this(groupManageActivity);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final ChatMessage msg = (ChatMessage) parent.getItemAtPosition(position);
		HintDialog dialog = new HintDialog(activity, 0);
		dialog.show();
		dialog.setListener(new GroupManageDeleteCallback(this, msg, parent));
		// Returning true marks the long press as consumed.
		return true;
	}
}
