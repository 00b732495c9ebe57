/*
 * Shared click listener for the success page; it ignores which view was clicked and finishes the
 * activity.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * 认证成功页：返回和确定都关闭页面。
 */
final class IdentifySuccessClickListener implements View.OnClickListener {
	private IdentifySuccessActivity activity;

	IdentifySuccessClickListener(IdentifySuccessActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
