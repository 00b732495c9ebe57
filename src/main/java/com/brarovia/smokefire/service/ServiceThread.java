/*
 * A service whose only work is to start a DisconnectionPollThread in onCreate and host the handler
 * that thread posts to. Clearing running in onDestroy is what ends the poll loop.
 */
package com.brarovia.smokefire.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class ServiceThread extends Service
{

	boolean running = true;
	/**
	 * Created during field initialisation, so the handler binds to the looper of the thread that
	 * constructs the service.
	 */
	Handler handler = new ThreadMessageHandler(this);

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		Log.i("db", "\u5f00\u542f\u4e86\u670d\u52a1");
		new DisconnectionPollThread(this).start();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		return START_STICKY;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		running = false;
		Log.i("db", "\u5173\u95ed\u4e86\u670d\u52a1");
	}

}
