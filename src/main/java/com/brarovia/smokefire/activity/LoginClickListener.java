/*
 * Handles taps on the login screen: closing it, logging in, and opening the forgot-password or
 * register screens. Login reads the trimmed phone and password fields, stops with a toast if
 * either is empty, then shows the loading dialog and passes the credentials to SmokeFireUtils.
 * When fromWhere is 12, each of the three actions first clears SocketClient.isRelogin and
 * reconnects the socket client, so the request or the next screen starts on a fresh connection.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 登陆界面点击监听器
 */
final class LoginClickListener implements View.OnClickListener {

	/**
	 * 登陆Activity
	 */
	private LoginActivity loginActivity;

	/**
	 * 构造器
	 * 
	 * @param loginActivity
	 *            登录Activity
	 */
	LoginClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * 构造器
	 * 
	 * @param loginActivity
	 *            登录Activity
	 */
	LoginClickListener(LoginActivity loginActivity, byte b) {
		this(loginActivity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.loginActivity.finish();
			break;
		case R.id.btn_login:
			// This flag is set before validation, so it stays true even when the login stops on an
			// empty field.
			UiUtils.isDefault = true;
			// 友盟统计
			MobclickAgent.onEvent(this.loginActivity, "btn_login");
			String account = this.loginActivity.phoneInput.getText()
					.toString().trim();
			String password = this.loginActivity.passwordInput.getText()
					.toString().trim();
			// 如果没有账号
			if (TextUtils.isEmpty(account)) {
				Toast.makeText(
						this.loginActivity.getApplicationContext(),
						this.loginActivity.getString(R.string.info_login_accoun),
						Toast.LENGTH_SHORT).show();
				// This break leaves the outer switch, so no login request is sent for an empty
				// account; the same holds for an empty password below.
				break;
			}
			// 如果没有密码
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(
						this.loginActivity.getApplicationContext(),
						this.loginActivity.getString(R.string.info_login_password),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Only the value 12 triggers a reconnect; any other fromWhere goes straight to the
			// request over the existing connection.
			switch (this.loginActivity.fromWhere) {
			// 从下线界面进入时重新连接服务端
			case 12:
				Logger.error(LoginActivity.class.getSimpleName(),
						"login from logout .....");
				SocketClient.isRelogin = false;
				// The client is kept in the activity's networkService field before connect is
				// called on it.
				this.loginActivity.networkService = SocketClient
						.getInstance(this.loginActivity, null);
				this.loginActivity.networkService.connect("203.0.113.10", 9528);
				break;
			}
			// 显示进度条
			LoginActivity.showLoadingDialog(this.loginActivity);
			// 发送登录请求
			SmokeFireUtils.sendLoginRequest(
					(SmokeFireApplication) this.loginActivity
							.getApplicationContext(), "3", "", account, password);
			break;
		// 忘记密码
		case R.id.tv_forgot:
			// This is the same reconnect as on the login path, and it runs before the
			// forgot-password screen opens.
			switch (this.loginActivity.fromWhere) {
			case 12:
				Logger.error(LoginActivity.class.getSimpleName(),
						"login from logout .....");
				SocketClient.isRelogin = false;
				this.loginActivity.networkService = SocketClient
						.getInstance(this.loginActivity, null);
				this.loginActivity.networkService.connect("203.0.113.10", 9528);
				break;
			}
			// 友盟统计
			MobclickAgent.onEvent(this.loginActivity, "btn_forgetpassword");
			// 打开忘记密码界面
			Intent forgetPwdIntent = new Intent(this.loginActivity,
					ForgetPwdActivity.class);
			this.loginActivity.startActivity(forgetPwdIntent);
			break;
		case R.id.tv_quickregister:
			switch (this.loginActivity.fromWhere) {
			case 12:
				Logger.error(LoginActivity.class.getSimpleName(),
						"login from logout .....");
				SocketClient.isRelogin = false;
				this.loginActivity.networkService = SocketClient
						.getInstance(this.loginActivity, null);
				this.loginActivity.networkService.connect("203.0.113.10", 9528);
				break;
			}
			// 打开注册界面
			Intent registerIntent = new Intent(this.loginActivity,
					RegisterFirActivity.class);
			this.loginActivity.startActivity(registerIntent);
			break;
		default:
			break;
		}
	}
}
