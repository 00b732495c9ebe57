/*
 * Handles a tap on a MixedListAdapter avatar by opening LookOtherInfoActivity with the message
 * sender's id under the "other_info" extra. The activity is started from the adapter's context.
 */
package com.brarovia.smokefire.adapter;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.activity.LookOtherInfoActivity;
import com.brarovia.smokefire.model.ChatMessage;

final class MixedItemClickListener implements View.OnClickListener {
	private MixedListAdapter adapter;
	private final ChatMessage message;

	MixedItemClickListener(MixedListAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	public final void onClick(View v) {
		Intent i = new Intent(this.adapter.context,
				LookOtherInfoActivity.class);
		i.putExtra("other_info", this.message.getSendUserId());
		this.adapter.context.startActivity(i);
	}
}
