/*
 * Routes clicks from two registration screens: the profile screen (photo, submit, back, age field,
 * gender) and the verification-code screen (confirm, back, resend). Each instance holds only one
 * of the two activities, set by whichever constructor built it. A listener is therefore attached
 * only to views of its own screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 注册资料界面和验证码界面的点击监听器
 */
final class RegisterClickListener implements View.OnClickListener {

	private RegisterSelectPicActivity activity;

	private RegisterIdentifyCodeActivity codeActivity;

	private RegisterClickListener(RegisterSelectPicActivity activity) {
		this.activity = activity;
	}

	RegisterClickListener(RegisterIdentifyCodeActivity codeActivity, byte b) {
		this.codeActivity = codeActivity;
	}

	RegisterClickListener(RegisterSelectPicActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 选择头像（拍照或相册），结果以 1004 返回
		case R.id.iv_photo:
		case R.id.btn_get_photo:
			// Either view opens AddPhotoActivity, and its result comes back to the activity with
			// request code 0.
			activity.startActivityForResult(new Intent(activity, AddPhotoActivity.class), 0);
			break;
		case R.id.btn_submit:
			activity.startRegister();
			break;
		case R.id.iv_back_button:
			activity.finish();
			break;
		case R.id.et_age:
			UiUtils.showKeyboardDelayed(activity, v);
			break;
		case R.id.btn_gender:
			activity.showGenderDialog();
			break;
		// 验证码界面：提交、返回、重新获取验证码
		case R.id.button_confirm:
			codeActivity.submitRegistration();
			break;
		case R.id.button_back:
			codeActivity.finish();
			break;
		case R.id.layout_get_verify_code:
			// Asks the server for a new code for phoneNumber, then starts the countdown whose end
			// RegisterResponseHandler shows by re-enabling the resend entry.
			SmokeFireUtils.sendVerifyCode((SmokeFireApplication) codeActivity.getApplicationContext(),
					codeActivity.phoneNumber, "", "1");
			codeActivity.startCountdown();
			break;
		default:
			break;
		}
	}
}
