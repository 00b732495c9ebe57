/*
 * Runs on the Timer's thread, so it only posts an empty what 0 to tipHandler, which updates the
 * views on its own thread.
 */
package com.brarovia.smokefire.activity;

import java.util.TimerTask;

/**
 * Timer tick of a temporary group chat: asks the main thread to show the remaining time again.
 */
final class RefreshTimerTask extends TimerTask {

	private final TempGroupChatActivity activity;

	RefreshTimerTask(TempGroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tipHandler.sendEmptyMessage(0);
	}
}
