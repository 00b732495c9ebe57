/*
 * Handles the broadcast with action "1066". When the JSON payload's state and set value are both
 * "1", it records a type "5" reminder in the current user's reminder store. It updates a matching
 * reminder if one exists and inserts a new one otherwise.
 */
package com.brarovia.smokefire.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

public class AddTempGroupReceiver extends BroadcastReceiver {
	private RemindDao remindDao;
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		String receive_json = intent.getStringExtra("receive_json");
		
		String state = SmokeFireUtils.getState(receive_json);
		String setValue = SmokeFireUtils.getSetValue(receive_json);
		// The payload is parsed before this check, so it is read for every action, but all actions
		// other than "1066" are ignored.
		if(action.equals("1066"))
		{
			 Logger.error("AlarmReceiver", "onReceive add temp group ..........");
			 if(state.equals("1")&&setValue.equals("1"))
			 {
				 //加入临时群组成功的提示, type = 5
				 Logger.error("AlarmReceiver", "\u52a0\u5165\u4e34\u65f6\u7fa4\u7ec4\u6210\u529f ...... ");
				 MessageBean remind=new MessageBean("","\u4e34\u65f6\u7fa4\u7ec4", "", SmokeFireUtils.getNowDateTime(), "5", "");
		    		
		        	// The DAO is fetched on each broadcast for the account held in
		        	// SmokeFireApplication.userAccount, so the reminder goes to whichever user is
		        	// logged in at that moment.
		        	remindDao = RemindDao.getInstance(context, SmokeFireApplication.userAccount);
		        	// Updating when a matching reminder already exists avoids storing a second
		        	// copy each time the success reply arrives.
		        	if(remindDao.exists(remind))
		         	{
		        		remindDao.update(remind);
		         	}
		         	else
		         	{
		         		remindDao.insert(remind);
		         	}
				 
			 }
		}
	}

}
