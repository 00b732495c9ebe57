/*
 * Handles the reset-password screen. Back finishes the activity and the reset button calls
 * submitReset. The send-code control validates the typed phone number and then starts the
 * activity's countdown before asking SmokeFireUtils to send a verification code.
 */
package com.brarovia.smokefire.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

final class ForgetPwdClickListener implements OnClickListener{

	private ForgetPwdActivity activity;

	private ForgetPwdClickListener(ForgetPwdActivity forgetPwdActivity) {
		activity = forgetPwdActivity;
	}

	ForgetPwdClickListener(ForgetPwdActivity forgetPwdActivity, byte b) {
		this(forgetPwdActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.back_btn:
			activity.finish();
			break;
		//发送验证码
		case R.id.ll_get_code:
			// The checks run in order: network, then empty input, then phone format. Each failure
			// shows its own toast and returns before the countdown starts or any request is made.
			if (!SmokeFireUtils.isNetworkAvailable(activity)) {
				Toast.makeText(activity, R.string.network_disconnected,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The text is trimmed first, so input made only of spaces counts as empty.
			String phoneNumber = activity.phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				Toast.makeText(activity.getApplicationContext(), R.string.phone_number_must_be_not_null, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!UiUtils.isPhoneNumber(phoneNumber)) {
				Toast.makeText(activity.getApplicationContext(), R.string.input_correct_phone_number, Toast.LENGTH_SHORT).show();
				return;
			}
			// The countdown is started before the request is issued.
			activity.startCountdown();
			SmokeFireApplication application = (SmokeFireApplication)activity
					.getApplicationContext();
			// The code request is sent with an empty third argument and type code "3".
			SmokeFireUtils.sendVerifyCode(application, phoneNumber, "", "3");
			break;
		//重置
		case R.id.btn:
			activity.submitReset();
			break;
		}	
	}
}
