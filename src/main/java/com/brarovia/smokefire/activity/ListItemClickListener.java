/*
 * Item click listener for the group lists that opens GroupChatActivity, using the same "group_id"
 * key that GroupItemClickListener uses for the details screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.OrderBean;

/**
 * A group of the user's lists: opens its group chat (the group id is the bean's total).
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupActivity activity;

	ListItemClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderBean group = (OrderBean) parent.getItemAtPosition(position);
		// Positions with no item start nothing.
		if (group != null) {
			Intent intent = new Intent(activity.context, GroupChatActivity.class);
			intent.putExtra("group_id", group.getTotal());
			activity.startActivity(intent);
		}
	}
}
