/*
 * Any message, whatever its what, rewrites the chat subtitle as the remaining-time label followed
 * by SmokeFireUtils.formatRemainingTime of the chat's groupNumber.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Shows the temporary group's remaining time again (posted every minute by RefreshTimerTask).
 */
final class TipHandler extends Handler {

	private final TempGroupChatActivity activity;

	TipHandler(TempGroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.subtitleView.setText(activity.getString(R.string.remaining_time)
				+ SmokeFireUtils.formatRemainingTime(activity.groupNumber));
	}
}
