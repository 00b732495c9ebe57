/*
 * Click listener for the member grid in view mode. It picks one of two screens from the clicked
 * ContactBean and passes either the group or the member along as an extra.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.ContactBean;

/**
 * Member grid outside edit mode: a member opens that person's profile (the member id is the
 * bean's email); the creator's trailing add tile ("add_img") opens the friend list to invite
 * friends into this group.
 */
final class GroupMemberViewItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupMemberActivity activity;

	private GroupMemberViewItemClickListener(GroupMemberActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only gives this constructor a signature distinct from the
	 * private one.
	 */
	GroupMemberViewItemClickListener(GroupMemberActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactBean member = (ContactBean) parent.getItemAtPosition(position);
		// Positions without an item start nothing.
		if (member == null) {
			return;
		}
		Intent intent;
		// The add tile is told apart by its phone value, not by its position in the grid.
		if ("add_img".equals(member.getPhone())) {
			intent = new Intent(activity, MyFriendsActivity.class);
			// from_where 1001: the friend list invites into the group given as group_info.
			intent.putExtra("from_where", 1001);
			// groupInfo is passed as the activity holds it, so the friend list works with the same
			// group.
			intent.putExtra("group_info", activity.groupInfo);
		} else {
			intent = new Intent(activity, LookOtherInfoActivity.class);
			intent.putExtra("other_info", member.getEmail());
		}
		activity.startActivity(intent);
	}
}
