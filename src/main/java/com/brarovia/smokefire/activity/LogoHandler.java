/*
 * Runs on the handler's thread. A what 0 message moves the LogoActivity on to its next screen;
 * other codes are ignored.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 计时Handler
 */
final class LogoHandler extends Handler {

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
	LogoHandler(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// 跳转到下一页面
			this.activity.proceedToNext();
			break;
		default:
			break;
		}
	}
}
