/*
 * Handles taps on the group button of the message screen: it logs an analytics event and opens
 * GroupActivity. The event name is the one MessageClickListener logs for its capture_scan_group
 * view.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.activity.GroupActivity;

final class GroupClickListener implements View.OnClickListener {
	private MessageFragment owner;

	GroupClickListener(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(owner.getActivity(), "btn_findVC_group");
		Intent intent = new Intent(owner.getActivity(), GroupActivity.class);
		owner.startActivity(intent);
	}
}
