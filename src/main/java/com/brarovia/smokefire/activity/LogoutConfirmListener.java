/*
 * Logout confirmation callback set on the settings screen's hint dialog. On confirm it stops the
 * background service, clears cached state and the DAO singletons, and disconnects the socket
 * client. It then starts DisconnectionPollThread and installs LogoutHandler2 as the activity's
 * handler to receive the thread's result codes.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.ShareLuckDao;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

final class LogoutConfirmListener implements AgeEditCallback
{
	final SettingClickListener listener;
	
	LogoutConfirmListener(SettingClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onConfirm() {
		UiUtils.isDefault = false;
		Intent i = new Intent();
		i.setAction("com.brarovia.smokefire.service.ServiceThread");
		i.setPackage(listener.activity.getPackageName());
		listener.activity.stopService(i);
		SmokeFireUtils.addCachedItem((SmokeFireApplication) listener.activity.getApplicationContext(),
				" ");
		SocketClient.isRelogin = false;
		// drop the cached data access singletons
		MessageDao.instance = null;
		RemindDao.instance = null;
		ShareLuckDao.instance = null;
		SocketClient.getInstance(
		 listener.activity.getApplicationContext(),
				null).disconnect();
		
		 // The thread reads activity.handler again on every reply, so its messages reach the
		 // LogoutHandler2 assigned on the next line once that assignment has run.
		 DisconnectionPollThread mThread = new DisconnectionPollThread(this);
		 mThread.start();
		 listener.activity.handler = new LogoutHandler2(this);
	}
}
