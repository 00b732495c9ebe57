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
		while (thread.running)
		{
			HttpClient client = new DefaultHttpClient();
			try
			{
				String token = UiUtils.token;
				String n_data_value = URLEncoder.encode(token, "utf-8");
				String url = "http://" + ServerConfig.host() + ":" + ServerConfig.httpPort() + "/DayNight/GetUserDisconnectionState";
				url += "?phone=" + n_data_value;
				HttpGet httpget = new HttpGet(url);
				HttpResponse response = client.execute(httpget);
				if (response.getStatusLine().getStatusCode() == 200)
				{
					String str = EntityUtils.toString(response.getEntity(), "utf-8");
					Log.i("db", "\u670d\u52a1\u4e2d\u7684\u8fd4\u56de\u7801=="+str);
					Message msg = thread.handler.obtainMessage();
					if (str != "2" && !str.equals("2"))
					{
						if (str != "3" && !str.equals("3"))
						{
							if (str != "4" && !str.equals("4"))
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
