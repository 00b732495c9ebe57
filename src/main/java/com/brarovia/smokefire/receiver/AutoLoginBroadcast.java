/*
 * Listens for the login reply broadcast (action "1001"). When both the raw payload and the parsed
 * LoginResult report state "1", it copies the returned account and login token into the static
 * fields of SmokeFireApplication, which the rest of the app reads.
 */
package com.brarovia.smokefire.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.LoginResult;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

public class AutoLoginBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// A null intent is ignored.
		if(intent!=null)
		{
			String action=intent.getAction();
			String receive_json=intent.getStringExtra("receive_json");
			if(action.equals("1001"))
			{
				String state=SmokeFireUtils.getState(receive_json);
				if(state.equals("1"))
				{
					LoginResult loginResult=SmokeFireUtils.parseLoginResult(receive_json);
					if(loginResult!=null&&loginResult.getState().equals("1"))		
					{	
						
						// The old account and token are logged before they are overwritten and the
						// new ones after, so the log shows the switch.
						Logger.error("", "autoLoginbroadcast start....."+"TUID = "+SmokeFireApplication.userAccount+",,,TUIDTag = "+SmokeFireApplication.loginToken);
						SmokeFireApplication.userAccount=loginResult.getUserAccount();
			        	SmokeFireApplication.loginToken=loginResult.getLoginToken();
			        	Logger.error("", "autoLoginbroadcast end....."+"TUID = "+SmokeFireApplication.userAccount+",,,TUIDTag = "+SmokeFireApplication.loginToken);

					}
				}
				
				else
					Logger.error(getClass().getSimpleName(), "auto login error.");
			}
		}

		
	}

}
