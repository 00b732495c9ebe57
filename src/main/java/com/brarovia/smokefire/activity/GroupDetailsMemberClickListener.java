/*
 * Per-member tap handler on group details. Only while the activity's isMember flag is set does a
 * tap open that member's profile, passing the member's email as other_info; otherwise the tap does
 * nothing. The flag is read at tap time.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarovia.smokefire.model.ContactBean;

final class GroupDetailsMemberClickListener implements OnClickListener {
	private GroupDetailsActivity activity;
	private final ContactBean member;

	GroupDetailsMemberClickListener(GroupDetailsActivity groupDetailsActivity,
			ContactBean contactBean) {
		this.activity = groupDetailsActivity;
		this.member = contactBean;
	}

	@Override
	public void onClick(View v) {
		if (activity.isMember) {
			Intent intent = new Intent(activity,
					LookOtherInfoActivity.class);
			intent.putExtra("other_info", member.getEmail());
			activity.startActivity(intent);
		}
	}
}
