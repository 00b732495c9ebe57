/*
 * Shows a short toast on the service's context for message codes 2, 3 and 4, each with its own
 * fixed text, and ignores all other codes. These codes match the values DisconnectionPollThread
 * produces.
 */
package com.brarovia.smokefire.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NetworkHandler extends Handler
{
    private NetworkService service;

	NetworkHandler(NetworkService service)
    {
	    this.service = service;
    }
	
	@Override
    public final void handleMessage(Message msg)
    {
		switch (msg.what)
		{
			case 2:
			{
				Toast.makeText(service, "\u4e0b\u7ebf", Toast.LENGTH_SHORT).show();
				break;
			}
			case 3:
			{
				Toast.makeText(service, "\u8d26\u53f7\u5f02\u5730\u767b\u9646", Toast.LENGTH_SHORT).show();
				break;
			}
			case 4:
			{
				Toast.makeText(service, "\u975e\u6cd5\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
		}
    }
	
}
