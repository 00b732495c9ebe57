/*
 * Runs when the blacklist removal dialog is confirmed. It logs an analytics event, then sends two
 * requests through SmokeFireUtils using the application context: a friend-set request for the
 * row's phone with code "6", then a party-remove request with code "2".
 */
package com.brarovia.smokefire.activity;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class MyBlackListRemoveCallback implements AgeEditCallback {
	private MyBlackListItemLongClickListener owner;
	private final RecordBean item;
	
	MyBlackListRemoveCallback(MyBlackListItemLongClickListener owner, 
		RecordBean item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void onConfirm() {
		MobclickAgent.onEvent(owner.activity,
				"btn_blackVC_remove");
		// The application context is cast to SmokeFireApplication, so the app must run with that
		// Application class or this line throws ClassCastException.
		SmokeFireUtils.sendFriendSet((SmokeFireApplication) owner.activity
				.getApplicationContext(), item.getPhone(),
				"6");
		SmokeFireUtils.sendPartyRemove((SmokeFireApplication) owner.activity
				.getApplicationContext(),
				"2");
	}
}
