/*
 * Background thread, started when a logout is confirmed, that keeps asking the server for the
 * user's disconnection state and turns each reply into a Message for the activity's handler. It
 * loops while the activity's isFirstLoad flag is true. LogoutHandler2 clears that flag when it
 * gets code 2, and that ends the loop.
 */
package com.brarovia.smokefire.activity;

import android.os.Message;
import android.util.Log;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.ServerConfig;

final class DisconnectionPollThread extends Thread
{
	private LogoutConfirmListener callback;
	
	DisconnectionPollThread(LogoutConfirmListener callback) {
		this.callback = callback;
	}

	// polls the server for the user's disconnection state and forwards the result code to the handler
	@Override
	public final void run() {
		Log.i("db", "new Thread()");
		// Each pass builds a fresh HTTP client and request; an exception only ends the current
		// pass, and the loop then tries again.
		while (callback.listener.activity.isFirstLoad) {
			HttpClient client = new DefaultHttpClient();
			try {
				// The stored login phone is URL-encoded as UTF-8 before it is appended as the
				// phone query parameter.
				String token = URLEncoder.encode(SettingsStore.getInstance(
						callback.listener.activity.getApplicationContext()).getString2("login_phone", ""),
						"utf-8");
				HttpGet request = new HttpGet(ServerConfig.rewrite("http://203.0.113.1:8080/DayNightTest/GetUserDisconnectionState")+"?phone="+token);
				Log.d("db","服务中的返回码-------=="+token);
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					String body = EntityUtils.toString(response.getEntity(), "utf-8");
					Log.i("db", "服务中的返回码-------=="+ body);
					Message message = callback.listener.activity.handler.obtainMessage();
					
					// Replies "2" and "-2" give code 2, "3" gives 3 and "4" gives 4; any other
					// reply still sends the message with the default what of 0.
					if (body == "2" || body.equals("2") || body.equals("-2")) {
						message.what = 2;
					} else if (body == "3" || body.equals("3")) {
						message.what = 3;
					} else if (body == "4" || body.equals("4")) {
						message.what = 4;
					} else if (body.equals("0") || body.equals("-1") || body.equals("-2")) {}

					callback.listener.activity.handler.sendMessage(message);
				}
			} catch (Exception e) {
			}
		}
	}
}
