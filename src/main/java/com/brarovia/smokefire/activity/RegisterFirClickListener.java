/*
 * Handles the first registration step: clearing the phone field, going back, requesting a
 * verification code, submitting the registration and opening the login screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarovia.smokefire.R;

/**
 * 注册第一步点击监听器
 */
final class RegisterFirClickListener implements View.OnClickListener {

	private RegisterFirActivity activity;

	private RegisterFirClickListener(RegisterFirActivity activity) {
		this.activity = activity;
	}

	RegisterFirClickListener(RegisterFirActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 清空手机号
		case R.id.iv_clear_text:
			((EditText) activity.findViewById(R.id.et_phone_number)).setText("");
			break;
		case R.id.iv_image_left:
			activity.finish();
			break;
		// 获取验证码
		case R.id.ll_code:
			activity.requestVerifyCode();
			break;
		// 注册
		case R.id.tv_get_code:
			activity.submitRegistration();
			break;
		// 已有账号，去登录
		case R.id.tv_login_hint:
			// Login opens on top, and this screen is not finished, so back from login returns
			// here.
			activity.startActivity(new Intent(activity, LoginActivity.class));
			break;
		// The agreement box only toggles; submitRegistration reads it.
		default:
			break;
		}
	}
}
