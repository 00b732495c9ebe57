/*
 * Dispatches the bind-phone screen's clicks by view id. Back finishes the activity, the
 * verify-code button calls requestCode, and the bind button calls verifyCode; other ids are
 * ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * Function: 绑定手机页面的点击事件
 */
final class BindPhoneClickListener implements View.OnClickListener {
	private BindPhoneActivity activity;
	
	BindPhoneClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; this overload only delegates.
	 */
	BindPhoneClickListener(BindPhoneActivity activity, byte ignored) {
		this(activity);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.btn_get_verify_code:
			activity.requestCode();
			break;
		case R.id.btn_bind:
			activity.verifyCode();
			break;
		}
	}
}
