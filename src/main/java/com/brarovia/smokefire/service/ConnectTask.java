package com.brarovia.smokefire.service;

import android.content.Intent;
import android.util.Log;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.net.InetSocketAddress;
import java.net.Socket;

final class ConnectTask implements Runnable
{
	private SocketClient client;
	ConnectTask(SocketClient client)
	{
		this.client = client;
	}

	@Override
	public final void run()
	{

		Log.e("Client", "Conn :start state = " + client.state);

		try
		{
			while (client.state != 2)
			{
				Socket socket = null;
				try
				{
					if (!set(null, 4)) break;

					if (client.socket == null)
					{
						socket = new Socket();
						if (!set(socket, 4)) break;
						socket.connect(new InetSocketAddress(client.host, client.port), 15000);
						if (!set(socket, 0x08)) break;
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					if (!set(socket, 0x10)) break;
				}

				if (client.state == 0x08)
				{
					if (SocketClient.isRelogin)
					{
						SettingsStore settings = SettingsStore.getInstance(client.context);
						String loginType = settings.getString2("login_type", "");
						String token = settings.getString2("token", "");
						String phone = settings.getString2("login_phone", "");
						String password = settings.getString2("login_pass", "");
						SmokeFireUtils.sendLoginRequest((SmokeFireApplication)client.context.getApplicationContext(), loginType, token, phone, password);
						Logger.error("Client", "login_type 0 = " + loginType + ",isRelogin = " + SocketClient.isRelogin);
					}

					Intent startnetserviceIntent = new Intent(client.context, NetworkService.class);
					client.context.startService(startnetserviceIntent);
					Logger.error("Client", "\u5df2\u8fde\u4e0a\u670d\u52a1\u5668.......");
					break;
				}

				if (!set(socket, 0x20)) break;
				if (SmokeFireUtils.isNetworkAvailable(client.context))
				{
					try
					{
						Thread.sleep(5000L);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
						break;
					}
				}

				Thread.sleep(200L);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		Log.v("Client", "Conn :End");
	}

	/**
	 * Sets the client's socket and state while this is still the client's connect task; false once a
	 * reconnect or disconnect (which hold the client's lock and close the client's socket) has put
	 * another task, or none, in its place: the socket and state are then the new task's, and this one stops.
	 */
	private boolean set(Socket socket, int state)
	{
		synchronized (client)
		{
			if (client.connectThread != Thread.currentThread())
			{
				return false;
			}
			client.socket = socket;
			client.state = state;
			return true;
		}
	}
}
