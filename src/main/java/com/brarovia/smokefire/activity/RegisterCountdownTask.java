/*
 * Timer tick that, while countdown is 0 or more, posts message 0 to the activity's handler and
 * then decrements countdown.
 */
package com.brarovia.smokefire.activity;

import java.util.TimerTask;

final class RegisterCountdownTask extends TimerTask {
	private RegisterFirActivity activity;
	
	RegisterCountdownTask(RegisterFirActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (activity.countdown >= 0) {
			activity.handler.sendEmptyMessage(0);
			activity.countdown--;
		}
	}
}
