/*
 * Handles messages that carry a CredentialBean for EditGroupActivity. If the bean lacks a token or
 * a secret, it shows a toast. Otherwise, message code 1 sends the party image through
 * SmokeFireUtils with the fixed argument "6". Other codes are ignored.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class EditGroupHandler extends Handler
{

	private EditGroupActivity activity;

	EditGroupHandler(EditGroupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);

	
			CredentialBean info = (CredentialBean) msg.obj;
			// The empty-field check runs only on a non-null bean, so a null msg.obj skips the
			// toast and still reaches the switch.
			if(info != null && (TextUtils.isEmpty(info.getToken()) || TextUtils.isEmpty(info.getSecret())))
			{
				Toast.makeText(activity.getApplicationContext(), R.string.location_data_null, Toast.LENGTH_SHORT).show();
			}else
			{
				switch(msg.what)
				{
					// 更新活动群聊图片
					case 1:
						SmokeFireUtils.sendPartyImage((SmokeFireApplication) activity.getApplicationContext(), info, "6");
						break;
					default:
						break;
				}
			}
		
	}

}
