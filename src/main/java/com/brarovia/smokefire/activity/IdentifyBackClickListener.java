/*
 * Click listener for the back button of the identity introduction pages; any click finishes the
 * activity.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * 引导页的返回按钮。
 */
final class IdentifyBackClickListener implements View.OnClickListener {
	private IdentifyPagerIntroduceActivity activity;

	IdentifyBackClickListener(IdentifyPagerIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
