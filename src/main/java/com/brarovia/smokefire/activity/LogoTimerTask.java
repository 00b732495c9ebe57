/*
 * Posts message 0 to the activity's timerHandler when the timer fires, so the follow-up work runs
 * on that handler's thread instead of the timer thread.
 */
package com.brarovia.smokefire.activity;

import java.util.TimerTask;

/**
 * 计时任务
 */
final class LogoTimerTask extends TimerTask {

	/**
	 * Activity
	 */
	private LogoActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            Activity
	 */
	LogoTimerTask(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.timerHandler.sendEmptyMessage(0);
	}
}
