/*
 * Handles a tap on the text-message avatar of a type "1" message. It logs
 * btn_chatVC_tapSenderHeadImage, then opens LookOtherInfoActivity with the captured message's
 * getSendUserId as other_info, using the ChatAdapter's context.
 */
package com.brarovia.smokefire.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.activity.LookOtherInfoActivity;
import com.brarovia.smokefire.model.ChatMessage;

final class SenderAvatarTextClickListener implements View.OnClickListener {
	private ChatAdapter adapter;
	private final ChatMessage message;

	/**
	 * Constructor
	 * 
	 */
	SenderAvatarTextClickListener(ChatAdapter adapter, final ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(adapter.context, "btn_chatVC_tapSenderHeadImage");
		Intent intent = new Intent(adapter.context, LookOtherInfoActivity.class);
		intent.putExtra("other_info", message.getSendUserId());
		adapter.context.startActivity(intent);
	}
}
