/*
 * Runs when the friend deletion dialog is confirmed. It logs an analytics event, then sends a
 * friend-set request for the row's phone with code "2" and a party-remove request with code "1".
 * It matches the blacklist removal callback except for these codes and the event name.
 */
package com.brarovia.smokefire.activity;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class MyFriendsDeleteCallback implements AgeEditCallback {
	private MyFriendsItemLongClickListener owner;
	private final RecordBean item;
	
	MyFriendsDeleteCallback(MyFriendsItemLongClickListener owner, 
		RecordBean item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void onConfirm() {
		MobclickAgent.onEvent(owner.activity,
				"btn_friendListVC_delete");
		// The cast requires the application context to be a SmokeFireApplication; otherwise it
		// throws ClassCastException.
		SmokeFireUtils.sendFriendSet((SmokeFireApplication) owner.activity
				.getApplicationContext(), item.getPhone(),
				"2");
		SmokeFireUtils.sendPartyRemove((SmokeFireApplication) owner.activity
				.getApplicationContext(),
				"1");
	}
}
