/*
 * Long-running service. On creation it starts the request, receive and party-state push threads,
 * schedules a heartbeat alarm that repeats every 5 seconds, and registers a connectivity receiver.
 * onDestroy reverses each step: it clears the threads' running flags, cancels the alarm with an
 * equal PendingIntent, and unregisters the receiver. ConnectTask starts this service once the
 * socket connects, and SocketClient.disconnect stops it before closing the socket.
 */
package com.brarovia.smokefire.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.brarovia.smokefire.push.PartyState;
import com.brarovia.smokefire.push.ReceiveThread;
import com.brarovia.smokefire.push.RequestThread;
import com.brarovia.smokefire.receiver.AlarmReceiver;
import com.brarovia.smokefire.util.Logger;

public class NetworkService extends Service{

	private AlarmManager alarmManager;
	private RequestThread requestThread;
	private ReceiveThread receiveThread;

	private PartyState partyState;
	/**
	 * Holds the latest fix as strings, written by LocationCallback; the fields are package-private
	 * so that class can set them.
	 */
	String longitude ;
	String latitude ;
	private BroadcastReceiver networkReceiver;

	/**
	 * The LocationCallback and NetworkHandler objects are created and not kept. Only the receiver
	 * is stored, because onDestroy must unregister the same instance that onCreate registered.
	 */
	public NetworkService()
	{
		new LocationCallback(this);
		new NetworkHandler(this);
		networkReceiver=new NetworkReceiver(this);
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		Logger.info(getClass().getSimpleName(), "service onCreate");
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		receiveThread = new ReceiveThread(this);
		requestThread = new RequestThread(this);
		partyState = new PartyState(this);
		receiveThread.setRunning(true);
		requestThread.setRunning(true);
		partyState.setRunning(true);
		// Freshly constructed threads are never alive, so each of these checks passes and the
		// thread is started here.
		if(!requestThread.isAlive())
		{
			Logger.info(getClass().getSimpleName(), "service onStartCommand 1 ...");
			requestThread.start();
		}
		if(!receiveThread.isAlive())
		{
			Logger.info(getClass().getSimpleName(), "service onStartCommand 2 ...");
			receiveThread.start();
		}
		if (!partyState.isAlive()) 
		{
			Logger.info(getClass().getSimpleName(), "service onStartCommand 3 ....");
			partyState.start();
		}
		//心跳包。每5秒触发一次心跳广播
		Intent i = new Intent(this, AlarmReceiver.class);
		i.setAction("com.brarovia.smokefire.receiver.SEND_HEARTBEAT");
		// Using request code 0 with the same target and action lets onDestroy rebuild an equal
		// PendingIntent to cancel this alarm.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
		long currentTime = System.currentTimeMillis();
		// With RTC_WAKEUP and the current time as the first trigger, the alarm fires immediately,
		// then every 5000 ms, waking the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime, 5*1000, pi);

		
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);  
	}
	
	@Override
	public void onDestroy() 
	{
		
		super.onDestroy();
		Logger.debug(getClass().getSimpleName(), "NetworkService onDestroy");
		// Threads are asked to stop only through their running flag; they are not interrupted or
		// joined.
		if(receiveThread!=null&&receiveThread.isAlive())
		{
			Logger.info(getClass().getSimpleName(), "service onCreate 1 ....");
			receiveThread.setRunning(false);
		}
		if(requestThread!=null&&requestThread.isAlive())
		{
			Logger.info(getClass().getSimpleName(), "service onCreate 2 ....");
			requestThread.setRunning(false);
		}
		if(partyState!=null && partyState.isAlive())
		{
			Logger.info(getClass().getSimpleName(), "service onCreate 3 ....");
			partyState.setRunning(false);
		}
		
		Intent i = new Intent(this, AlarmReceiver.class);
		i.setAction("com.brarovia.smokefire.receiver.SEND_HEARTBEAT");
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
		if(alarmManager!=null)
			alarmManager.cancel(pi);
		//取消注册网络状态广播
		unregisterReceiver(networkReceiver);  
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info(getClass().getSimpleName(), "service onStartCommand");
		// START_STICKY asks the system to recreate the service if it is killed, which runs
		// onCreate again and restarts the threads and the alarm.
		return START_STICKY;
	}
}
