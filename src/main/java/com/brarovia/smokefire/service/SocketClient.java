/*
 * Keeps one shared socket connection per process and dials it on a background ConnectTask thread.
 * connect takes the host and port from ServerConfig and calls reconnect, which tears down any
 * earlier connection and starts a new task. The task writes socket and state under this object's
 * lock, and only while connectThread is still its own thread. So disconnect, by closing the socket
 * and clearing connectThread, makes an old task stop.
 */
package com.brarovia.smokefire.service;

import android.content.Context;
import android.content.Intent;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.ServerConfig;

import java.net.Socket;

public final class SocketClient
{

	private static SocketClient instance;
	Socket socket = null;
	/**
	 * ConnectTask sets 4 before dialing, 8 once connected, 0x10 after a failed dial and 0x20 while
	 * waiting to retry; reconnect sets 1, and disconnect sets 2, which ends the task's loop.
	 */
	int state = 0x04;
	Thread connectThread = null;
	String host;
	int port;
	Context context;
	public static boolean isRelogin = false;

	private SocketClient(Context context, Object aObject)
	{
		this.context = context;
	}

	public static synchronized SocketClient getInstance(Context context, Object aObject)
	{
		if (instance == null)
		{
			Logger.error("Client", "client new .....");
			// Only the first caller's context is kept; later contexts are ignored.
			instance = new SocketClient(context, null);
		}

		return instance;
	}

	public final void connect(String host, int port)
	{
		// The server's address is a setting (ServerConfig); the callers' fixed address is not used.
		this.host = ServerConfig.host();
		this.port = ServerConfig.socketPort();
		reconnect();
	}

	public final synchronized void reconnect()
	{
		disconnect();
		this.state = 1;
		this.connectThread = new Thread(new ConnectTask(this));
		this.connectThread.start();
	}

	public final synchronized void disconnect()
	{
		try
		{
			if (state != 2)
			{
				try
				{
					if (this.socket != null)
					{
						Logger.error("Client", "socket close ... ");
						Intent serviceIntent = new Intent(context, NetworkService.class);
						context.stopService(serviceIntent);
						socket.close();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} finally
				{
					Logger.error("Client", "socket = ");
					this.socket = null;
				}

				try
				{
					if (this.connectThread != null && connectThread.isAlive())
					{
						this.connectThread.interrupt();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} finally
				{
					this.connectThread = null;
				}

				this.state = 2;
			}
			// Runs even when state was already 2.
			SmokeFireApplication app = (SmokeFireApplication) context.getApplicationContext();
			app.getCachedList().clear();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final synchronized boolean isConnect()
	{
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	public final synchronized Socket getSocket()
	{
		return socket;
	}

}
