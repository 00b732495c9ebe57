/*
 * Item click listener for the group list that reads the clicked OrderBean from the adapter and
 * starts GroupDetailsActivity with its id.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.OrderBean;

/**
 * A group of the list once member results are in: opens the group's details (the group id is
 * the bean's total).
 */
final class GroupItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupActivity activity;

	GroupItemClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderBean group = (OrderBean) parent.getItemAtPosition(position);
		// A position with no item starts nothing.
		if (group != null) {
			Intent intent = new Intent(activity.context, GroupDetailsActivity.class);
			intent.putExtra("group_id", group.getTotal());
			activity.startActivity(intent);
		}
	}
}
