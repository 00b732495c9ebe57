/*
 * Opens LookOtherInfoActivity for one fixed user. The ProfileBean2 given at construction supplies
 * getValue2() as the other_info extra, so each user needs its own listener instance.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.model.ProfileBean2;

final class MyLaunchPartyOtherInfoListener implements View.OnClickListener {
	private MyLaunchPartyDetailsActivity activity;
	private final ProfileBean2 user;
	MyLaunchPartyOtherInfoListener(MyLaunchPartyDetailsActivity activity, ProfileBean2 user) {
		this.activity = activity;
		this.user = user;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,
				LookOtherInfoActivity.class);
		intent.putExtra("other_info", user.getValue2());
		activity.startActivity(intent);
	}
}
