/*
 * Background job that uploads the small image for infoId and posts the resulting CredentialBean to
 * the activity's handler as message 0. On a DataException it prints the trace and posts a bean of
 * four empty strings instead, so the handler still gets one message and shows the failure toast.
 */
package com.brarovia.smokefire.activity;

import android.os.Message;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class GroupDetailsLoadTask implements Runnable {
	private GroupDetailsActivity activity;
	private final String infoId;

	GroupDetailsLoadTask(GroupDetailsActivity groupDetailsActivity, String infoId) {
		this.activity = groupDetailsActivity;
		this.infoId = infoId;
	}

	@Override
	public void run() {
		try {
			CredentialBean credential = SmokeFireUtils.uploadSmallImage(infoId);
			Message msg = activity.handler.obtainMessage(0, credential);
			activity.handler.sendMessage(msg);
		} catch (DataException e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(0, new CredentialBean("", "", "", "")));
		}
	}
}
