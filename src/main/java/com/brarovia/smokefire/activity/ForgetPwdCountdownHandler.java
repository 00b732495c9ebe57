/*
 * Main-thread side of the reset countdown. Each message 0 either shows the current countdown value
 * on the send-code text or, once countdown is below zero, re-enables the send-code layout and
 * stops the countdown.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

final class ForgetPwdCountdownHandler extends Handler {
	private ForgetPwdActivity activity;

	/**
	 * The no-argument super() binds this handler to the looper of the thread that constructs it.
	 */
	ForgetPwdCountdownHandler(ForgetPwdActivity forgetPwdActivity) {
		super();
		this.activity = forgetPwdActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (activity.countdown < 0) {
				activity.sendCodeLayout
						.setEnabled(true);
				activity.stopCountdown();
			} else {
				activity.sendCodeText.setText("" + activity.countdown);
			}
			break;
		}
	}
}
