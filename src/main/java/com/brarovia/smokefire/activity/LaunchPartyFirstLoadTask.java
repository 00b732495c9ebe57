/*
 * Uploads the image at activity.imagePath and posts the resulting CredentialBean to
 * activity.handler as what 0. On a DataException it posts null instead. The handler treats null as
 * a failed upload: it dismisses the loading dialog and shows a toast.
 */
package com.brarovia.smokefire.activity;

import android.os.Message;

import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class LaunchPartyFirstLoadTask implements Runnable {
	
	private LaunchPartyFirst activity;
	
	LaunchPartyFirstLoadTask(LaunchPartyFirst activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		CredentialBean credential;
		try {
			credential = SmokeFireUtils.uploadSmallImage(activity.imagePath);
			Message message = activity.handler.obtainMessage(0, credential);
			activity.handler.sendMessage(message);
		} catch (DataException e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(0, null));
		}
	}

}
