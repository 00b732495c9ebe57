/*
 * Updates the registration countdown on the handler's thread. Message 0 writes countdown into
 * agreementHint, or calls resetCountdown once countdown has dropped below 0, and other message
 * codes are ignored.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

final class RegisterCountdownHandler extends Handler {
	private RegisterFirActivity activity;
	
	RegisterCountdownHandler(RegisterFirActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (activity.countdown < 0) activity.resetCountdown();
			else activity.agreementHint.setText(
					String.valueOf(activity.countdown));
			break;

		default:
			break;
		}
	}
}
