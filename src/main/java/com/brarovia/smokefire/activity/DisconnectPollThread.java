/*
 * Polls the server for the stored login phone's disconnection state until the LogoActivity's
 * polling flag turns false, and passes each answer to the activity's handler. Every pass makes one
 * GET with its own HttpClient, and a 200 reply body is mapped to a what code and sent as a
 * Message. The flag is read before each pass, so clearing it ends the loop after the current
 * request finishes. Any exception skips only that pass.
 */
package com.brarovia.smokefire.activity;

import android.os.Message;
import android.util.Log;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.brarovia.smokefire.storage.SettingsStore;

/**
 * 下线状态轮询线程
 */
final class DisconnectPollThread extends Thread {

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
	DisconnectPollThread(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Log.i("db", "new Thread()");
		while (this.activity.polling) {
			HttpClient httpClient = new DefaultHttpClient();
			try {
				// The stored phone is URL-encoded as UTF-8 so it can go in the query string; if
				// none is stored, the parameter is empty.
				String phone = URLEncoder.encode(SettingsStore.getInstance(
						this.activity.getApplicationContext()).getString2(
						"login_phone", ""), "utf-8");// 手机号码
				// 请求服务器
				StringBuilder sb = new StringBuilder(
						String.valueOf("http://203.0.113.10:8080/DayNightTest/GetUserDisconnectionState"));
				HttpGet get = new HttpGet(sb.append("?phone=").append(phone)
						.toString());
				Log.d("db", "服务中的返回码-------==" + phone);
				HttpResponse response = httpClient.execute(get);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					String jsonString = "";
					jsonString = EntityUtils.toString(entity, "utf-8");
					Log.i("db", "服务中的返回码-------==" + jsonString);
					Message m = this.activity.handler.obtainMessage();
					// Example: a body of "-2" also yields what 2, while "0" and "-1" leave what
					// unset.
					if (jsonString == "2" || jsonString.equals("2")
							|| jsonString.equals("-2")) {
						m.what = 2;
					} else if (jsonString == "3" || jsonString.equals("3")) {
						m.what = 3;
					} else if (jsonString == "4" || jsonString.equals("4")) {
						m.what = 4;
					} else if (jsonString.equals("0") || jsonString.equals("-1")) {
					} else if (jsonString.equals("-2")) {
					}
					this.activity.handler.sendMessage(m);
				}
			} catch (Exception e) {
				// 请求失败时忽略，继续轮询
			}
		}
	}
}
