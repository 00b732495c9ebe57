/*
 * Handles taps on the friends button of the message screen: it logs an analytics event and opens
 * MyFriendsActivity from the owning MessageFragment.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.activity.MyFriendsActivity;

final class FriendsClickListener implements View.OnClickListener {
	private MessageFragment owner;
	
	FriendsClickListener(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(owner.getActivity(), "btn_messageVC_friend");
		Intent intent;
		intent = new Intent(owner.getActivity(),MyFriendsActivity.class);
		// MessageClickListener sends the same from_where value of 1000 for its friends entry, so
		// both paths open the screen the same way.
		intent.putExtra("from_where", 1000);
		owner.startActivity(intent);
	}
}
