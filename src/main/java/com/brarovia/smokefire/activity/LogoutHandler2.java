/*
 * Handles the result codes that DisconnectionPollThread posts to the settings activity; only code
 * 2 acts. It shows an offline toast, stops the poll loop by clearing isFirstLoad, and blanks the
 * stored login phone, password, type and token. Once per activity, guarded by isFirstShow, it
 * finishes every activity on the stack and opens the login screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brarovia.smokefire.ActivityStack;
import com.brarovia.smokefire.storage.SettingsStore;

final class LogoutHandler2 extends Handler
{
	private LogoutConfirmListener callback;
	
	LogoutHandler2(LogoutConfirmListener callback) {
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 2:
			Toast.makeText(
					callback.listener.activity, "已经下线",
					Toast.LENGTH_SHORT).show();
			Log.d("ddd", "服务+已经收到2的返回");
			callback.listener.activity.isFirstLoad = false;
			SettingsStore.getInstance(callback.listener.activity.getApplicationContext()).putString("login_phone", "");
			SettingsStore.getInstance(callback.listener.activity.getApplicationContext()).putString("login_pass", "");
			SettingsStore.getInstance(callback.listener.activity.getApplicationContext()).putString("login_type", "");
			SettingsStore.getInstance(callback.listener.activity.getApplicationContext()).putString("token", "");
			// The flag keeps later code-2 messages, sent before the loop noticed isFirstLoad was
			// cleared, from finishing the stack and opening the login screen a second time.
			if (callback.listener.activity.isFirstShow) {
				callback.listener.activity.isFirstShow = false;
				ActivityStack.getInstance().finishAll();
			        Log.d("服务端service停止服务", "服务已经收到下线消息");
				 Intent intent = new Intent(callback.listener.activity, LoginActivity.class);
				 intent.putExtra("from_where", 12);
				 callback.listener.activity.startActivity(intent);
				 
			}
			break;

		}
	}
}
