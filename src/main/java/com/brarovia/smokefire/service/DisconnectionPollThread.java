/*
 * Repeatedly asks an HTTP endpoint for the logged-in phone's disconnection state while
 * ServiceThread.running is true. A reply body of "2", "3" or "4" becomes a Message with that what
 * value on the service's handler, ThreadMessageHandler. Any other 200 body still sends a message,
 * with what left at 0, which the handler ignores.
 */
package com.brarovia.smokefire.service;

import android.os.Message;
import android.util.Log;

import com.brarovia.smokefire.util.ServerConfig;
import com.brarovia.smokefire.util.UiUtils;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class DisconnectionPollThread extends Thread
{
	private ServiceThread thread;

	DisconnectionPollThread(ServiceThread service)
	{
		this.thread = service;
	}

	@Override
	public final void run()
	{
		// The flag is read once per pass, so ServiceThread.onDestroy stops the loop after the
		// current request returns.
		while (thread.running)
		{
			HttpClient client = new DefaultHttpClient();
			try
			{
				String phone = UiUtils.loginPhone;
				// A null loginPhone makes encode throw; the empty catch swallows it and the loop
				// tries again.
				String encodedPhone = URLEncoder.encode(phone, "utf-8");
				String url = "http://" + ServerConfig.host() + ":" + ServerConfig.httpPort() + "/DayNight/GetUserDisconnectionState";
				url += "?phone=" + encodedPhone;
				HttpGet httpget = new HttpGet(url);
				HttpResponse response = client.execute(httpget);
				// Non-200 responses send no message.
				if (response.getStatusLine().getStatusCode() == 200)
				{
					String result = EntityUtils.toString(response.getEntity(), "utf-8");
					Log.i("db", "\u670d\u52a1\u4e2d\u7684\u8fd4\u56de\u7801=="+result);
					Message msg = thread.handler.obtainMessage();
					// The reference comparison adds nothing here; equals alone decides which code
					// is chosen.
					if (result != "2" && !result.equals("2"))
					{
						if (result != "3" && !result.equals("3"))
						{
							if (result != "4" && !result.equals("4"))
							{
							} else
							{
								msg.what = 4;
							}
						} else
						{
							msg.what = 3;
						}
					} else
					{
						msg.what = 2;
					}
					thread.handler.sendMessage(msg);
				}

			} catch (Exception e)
			{
			}

		}
	}

}
