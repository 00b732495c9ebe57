/*
 * Repeatedly asks an HTTP endpoint for the disconnection state of the stored login phone while the
 * owning RequestThread's reconnecting flag stays true. A reply of "2" or "-2" sets
 * UiUtils.isEnabled when UiUtils.isDefault is set. A reply of "3" clears both of RequestThread's
 * flags, which ends this loop, and broadcasts get_yididenglu_deguangbo. Passes follow one another
 * with no pause.
 */
package com.brarovia.smokefire.push;

import android.content.Intent;
import android.util.Log;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.ServerConfig;
import com.brarovia.smokefire.util.UiUtils;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class DisconnectCheckThread extends Thread {
	/**
	 * Reads and writes the package-visible app, running and reconnecting fields of this
	 * RequestThread.
	 */
	private RequestThread thread;
	
	DisconnectCheckThread(RequestThread thread){
		this.thread = thread;
	}
	@Override
	public void run() {
		Log.i("db", "new Thread()");
		while (thread.reconnecting) {
			HttpClient httpClient = new DefaultHttpClient();
			try {
				// The phone comes from the login_phone setting, defaults to empty, and is
				// URL-encoded before it is appended as the query parameter.
				String phone= SettingsStore.getInstance(thread.app.getApplicationContext())
						.getString2("login_phone", "");
				phone = URLEncoder.encode(phone, "utf-8");
				String url="http://203.0.113.1:8080/DayNightTest/GetUserDisconnectionState";
				url = url + "?phone=" + phone;
				// The request goes to the URL returned by ServerConfig.rewrite, not to the literal
				// URL.
				HttpGet httpRequest = new HttpGet(ServerConfig.rewrite(url));
				Log.d("db","服务中的返回码-------=="+phone);
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				
              // Non-200 responses are ignored and the loop simply asks again.
              if (httpResponse.getStatusLine().getStatusCode() == 200) {          				
            	String result=EntityUtils.toString(httpResponse.getEntity(),"utf-8");
		      	Log.i("db","服务中的返回码-------=="+result);				 
		      	if (result=="2" || result.equals("2") || result.equals("-2")) {
		      		//可以重连
                     if (UiUtils.isDefault) {
		      		    UiUtils.isEnabled = true;
					}
		      		Log.i("db", "服务中的返回码-------==得到返回2");
		      	} else if (result=="3" || result.equals("3")) {
					// 异地登录
					thread.reconnecting = false;
		      		thread.running = false;
	              	UiUtils.isLoading = false;
                    if (UiUtils.isDefault) {
				      Intent intent = new Intent("get_yididenglu_deguangbo");
	        	      thread.app.sendBroadcast(intent);
					  Log.d("异", "异地登录广播发送完毕");
                    }
            	} else if (result=="4" || result.equals("4")) {
            	} else if (result.equals("0") || result.equals("-1")) {
            		// 不做处理，重新请求
            	} else if (result.equals("-2")) {
            		
            	}       
		      				
				}
			} catch (Exception e) {
			}
			
		}
	}
}
