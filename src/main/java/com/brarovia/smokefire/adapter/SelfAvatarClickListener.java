/*
 * Handles a tap on the image-message avatar of an own (type "0") message. It logs the
 * btn_chatVC_tapSelfHeadImage analytics event, then opens LookOtherInfoActivity with the logged-in
 * userAccount as other_info, using the ChatAdapter's context for both.
 */
package com.brarovia.smokefire.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.LookOtherInfoActivity;

final class SelfAvatarClickListener implements View.OnClickListener {
	private ChatAdapter adapter; 
	/**
	 * Constructor
	 * 
	 */
	SelfAvatarClickListener(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(adapter.context, "btn_chatVC_tapSelfHeadImage");
		Intent intent = new Intent(adapter.context, LookOtherInfoActivity.class);
		intent.putExtra("other_info", SmokeFireApplication.userAccount);
		adapter.context.startActivity(intent);
	}
}
