/*
 * Routes a click by view id to the matching ThirdLoginLayout login method, and ignores any other
 * id. One listener can therefore serve all three buttons.
 */
package com.brarovia.smokefire.view;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 第三方登录按钮：按按钮启动对应平台的授权。
 */
final class LoginClickListener implements View.OnClickListener {
	private ThirdLoginLayout layout;

	LoginClickListener(ThirdLoginLayout layout, byte unused) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_qzone_login:
			layout.loginQZone();
			break;
		case R.id.im_weibo_login:
			layout.loginSinaWeibo();
			break;
		case R.id.im_wechat_login:
			layout.loginWechat();
			break;
		default:
			break;
		}
	}
}
