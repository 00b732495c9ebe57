/*
 * Counts down the verification code's seconds, notifying the screen's handler once per tick.
 */
package com.brarovia.smokefire.activity;

import java.util.TimerTask;

/**
 * 验证码倒计时：每秒通知 RegisterResponseHandler 一次，并减少剩余秒数
 */
final class CountdownTask extends TimerTask {

	private RegisterIdentifyCodeActivity activity;

	CountdownTask(RegisterIdentifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Runs on the timer thread; the handler updates the screen.
		if (activity.countdown >= 0) {
			activity.handler.sendEmptyMessage(0);
			activity.countdown--;
		}
	}
}
