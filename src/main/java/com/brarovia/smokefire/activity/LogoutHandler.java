/*
 * Reacts to a what 2 message by stopping the activity's poll thread and blanking the stored login
 * phone, password, type and token. When the activity's offline flag is set, it also closes the
 * socket, finishes every activity on the ActivityStack and opens the login screen with from_where
 * set to 12.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarovia.smokefire.ActivityStack;
import com.brarovia.smokefire.storage.SettingsStore;

/**
 * 登出处理Handler
 */
final class LogoutHandler extends Handler {

	/**
	 * Activity
	 */
	private LogoActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            Activity
	 */
	LogoutHandler(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			Log.d("ddd", "服务+已经收到2的返回");
			this.activity.closePollThread(false);
			// 清除账号密码
			SettingsStore.getInstance(this.activity.getApplicationContext())
					.putString("login_phone", "");
			SettingsStore.getInstance(this.activity.getApplicationContext())
					.putString("login_pass", "");
			SettingsStore.getInstance(this.activity.getApplicationContext())
					.putString("login_type", "");
			SettingsStore.getInstance(this.activity.getApplicationContext())
					.putString("token", "");
			if (this.activity.offline) {
				this.activity.closeSocketConnect(false);
				// Finishing all stacked activities before starting login leaves the login screen
				// as the only one shown.
				ActivityStack.getInstance().finishAll();
				Log.d("服务端service停止服务", "服务已经收到下线消息");
				Intent loginIntent = new Intent(this.activity,
						LoginActivity.class);
				loginIntent.putExtra("from_where", 12);
				this.activity.startActivity(loginIntent);
			}
			break;
		default:
			break;
		}
	}
}
