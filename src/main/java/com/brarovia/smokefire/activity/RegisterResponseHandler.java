/*
 * Redraws the verification-code countdown on the code screen for messages with what 0 and ignores
 * every other what.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

import com.brarovia.smokefire.R;

/**
 * 验证码倒计时的显示：剩余秒数显示在提示中，倒计时结束后可重新获取验证码
 */
final class RegisterResponseHandler extends Handler {

	private RegisterIdentifyCodeActivity activity;

	RegisterResponseHandler(RegisterIdentifyCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != 0) {
			return;
		}
		// Only a negative count ends it. A count of 0 still shows "0", while -1 stops the
		// countdown, re-enables the resend entry and restores the get-code text.
		if (activity.countdown < 0) {
			activity.cancelCountdown();
			activity.resendLayout.setEnabled(true);
			activity.hintText.setText(R.string.get_verify_code);
		} else {
			activity.hintText.setText(String.valueOf(activity.countdown));
		}
	}
}
