/*
 * Main-thread handler of LaunchPartySecond that receives PartyWorker's message and passes the
 * credential on to the party image request.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Takes the upload result that PartyWorker posts (what 0, a CredentialBean) and records the
 * party picture with the server; its "1015" reply carries the picture id the party is sent with.
 */
final class PartyResponseHandler extends Handler {

	private final LaunchPartySecond activity;

	PartyResponseHandler(LaunchPartySecond activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			CredentialBean credential = (CredentialBean) msg.obj;
			// A null result closes the loading dialog; a non-null result leaves it open here.
			if (credential == null && activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			SmokeFireUtils.sendPartyImage((SmokeFireApplication) activity.getApplicationContext(),
					credential, "7");
		}
	}
}
