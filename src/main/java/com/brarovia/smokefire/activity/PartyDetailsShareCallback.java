/*
 * When the share hint dialog is confirmed, sends a party tag set with tag "5" for the current
 * party and user. It reaches the activity through the click listener that created it.
 */
package com.brarovia.smokefire.activity;

import android.text.TextUtils;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 分享确认回调
 */
final class PartyDetailsShareCallback implements AgeEditCallback {
	
	private MyLaunchPartyDetailsClickListener parent;
	
	PartyDetailsShareCallback(MyLaunchPartyDetailsClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onConfirm() {
		// A null or empty partyId sends nothing.
		if (!TextUtils.isEmpty(parent.activity.partyId)) {
			SmokeFireUtils.sendPartyTagSet((SmokeFireApplication)
				parent.activity.getApplicationContext(),
				parent.activity.partyId, SmokeFireApplication.userAccount, "5");
		}
	}
}
