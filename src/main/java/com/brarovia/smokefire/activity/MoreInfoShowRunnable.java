/*
 * Swaps the loading indicator back to the more button. It touches views, so it must run on the UI
 * thread, for example when posted to a view or handler.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * 其他计次展示Runnable
 */
final class MoreInfoShowRunnable implements Runnable {

	/**
	 * 浏览他人信息Activity
	 */
	private LookOtherInfoItemMoreActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            浏览他人信息Activity
	 */
	MoreInfoShowRunnable(LookOtherInfoItemMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.moreButton.setVisibility(View.VISIBLE);
		this.activity.loadingButton.setVisibility(View.GONE);
	}
}
