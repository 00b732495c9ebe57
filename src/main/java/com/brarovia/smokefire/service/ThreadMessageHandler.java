/*
 * Acts on the disconnection codes that DisconnectionPollThread posts. Code 2 finishes all
 * activities and code 4 shows a toast. Code 3 logs the user out: it shows a toast, blocks relogin,
 * drops the DAO singletons, closes activities and the socket, blanks the stored credentials, opens
 * LoginActivity and ends the process.
 */
package com.brarovia.smokefire.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brarovia.smokefire.ActivityStack;
import com.brarovia.smokefire.activity.LoginActivity;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.storage.ShareLuckDao;

final class ThreadMessageHandler extends Handler
{
	private ServiceThread thread;

	ThreadMessageHandler(ServiceThread service)
	{
		this.thread = service;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 2:
			{
				ActivityStack.getInstance().finishAll();
				break;
			}
			case 3:
			{
				Toast.makeText(thread, "\u8d26\u53f7\u5f02\u5730\u767b\u9646", Toast.LENGTH_SHORT).show();
				//阻止重新登录
				SocketClient.isRelogin=false;
				
				//把各个activity给关掉
				//模仿退出登录，必须把所有单例都给清空
				MessageDao.instance=null;
	            RemindDao.instance=null;
	            ShareLuckDao.instance=null;
	            ActivityStack.getInstance().finishAll();
	            // isRelogin was already cleared above, so a later ConnectTask will not resend the
	            // saved login.
	            SocketClient.getInstance(thread.getApplicationContext(), null).disconnect();
	            // Empty strings overwrite the credentials that ConnectTask reads when relogging
	            // in.
	            SettingsStore.getInstance(thread.getApplicationContext()).putString("login_phone", "");
	        	SettingsStore.getInstance(thread.getApplicationContext()).putString("login_pass", "");
	        	SettingsStore.getInstance(thread.getApplicationContext()).putString("login_type", "");
	        	SettingsStore.getInstance(thread.getApplicationContext()).putString("token", "");
	        	//退出。重新登陆
	    		Intent intent = new Intent();
	            intent.setClass(thread.getApplicationContext(), LoginActivity.class);
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.putExtra("userDiaoXian", "anotherOneLogin");
	            thread.startActivity(intent);
	            // The process is ended right after the login screen is launched.
	            System.exit(0);
	            thread.stopSelf();
				break;
			}
			case 4:
			{
				Toast.makeText(thread, "\u975e\u6cd5\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
		}
	}

}
