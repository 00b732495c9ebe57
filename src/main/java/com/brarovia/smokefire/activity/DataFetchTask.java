/*
 * Runnable that passes the JSON string to SmokeFireUtils.uploadSmallImage and posts the resulting
 * CredentialBean to the activity's handler under the given message code; on DataException it posts
 * a bean of four empty strings instead.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class DataFetchTask implements Runnable {
	private final int messageWhat;
	private final String json;

	private EditInfoActivity activity;

	DataFetchTask(EditInfoActivity activity, String json, int messageWhat) {
		this.activity = activity;
		this.json = json;
		this.messageWhat = messageWhat;
	}

	@Override
	public final void run() {
		try {
			CredentialBean bean = SmokeFireUtils.uploadSmallImage(this.json);
			activity.handler
					.sendMessage(activity.handler.obtainMessage(messageWhat,
							bean));
		} catch (DataException ex) {
			ex.printStackTrace();
			// Posting a placeholder bean means the handler receives exactly one message per run,
			// whether the upload succeeded or failed.
			activity.handler.sendMessage(activity.handler.obtainMessage(messageWhat,
					new CredentialBean("", "", "", "")));
		}
	}
}
