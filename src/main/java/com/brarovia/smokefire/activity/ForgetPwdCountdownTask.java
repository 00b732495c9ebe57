/*
 * Timer tick for the reset countdown. While countdown is zero or more, it posts message 0 to the
 * activity's handler and then decrements the count; once the count is below zero it does nothing.
 */
package com.brarovia.smokefire.activity;

import java.util.TimerTask;

final class ForgetPwdCountdownTask extends TimerTask {

	private ForgetPwdActivity activity;

	ForgetPwdCountdownTask(ForgetPwdActivity forgetPwdActivity) {
		super();
		this.activity = forgetPwdActivity;
	}

	@Override
	public void run() {
		if (activity.countdown >= 0) {
			activity.timerHandler.sendEmptyMessage(0);
			activity.countdown--;
		}
	}
}
