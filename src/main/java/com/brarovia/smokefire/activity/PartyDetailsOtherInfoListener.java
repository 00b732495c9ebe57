/*
 * Opens LookOtherInfoActivity for the one member bound at construction, passing member.getValue2()
 * as the other_info extra, so each listener instance serves a single member's view.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.model.ProfileBean2;

final class PartyDetailsOtherInfoListener implements View.OnClickListener {
	
	private PartyDetailsActivity activity;
	private final ProfileBean2 member;
	
	PartyDetailsOtherInfoListener(PartyDetailsActivity activity, ProfileBean2 member) {
		this.activity = activity;
		this.member = member;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, LookOtherInfoActivity.class);
		intent.putExtra("other_info", member.getValue2());
		activity.startActivity(intent);
	}

}
