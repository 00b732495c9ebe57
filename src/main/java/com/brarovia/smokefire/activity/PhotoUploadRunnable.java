package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Uploads a temporary group chat picture off the main thread; the result goes to the chat's
 * handler (what 0).
 */
final class PhotoUploadRunnable implements Runnable {

	private final TempGroupChatActivity activity;
	private final String path;

	PhotoUploadRunnable(TempGroupChatActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public final void run() {
		try {
			CredentialBean credential = SmokeFireUtils.uploadSmallImage(path);
			activity.handler.sendMessage(activity.handler.obtainMessage(0, credential));
		} catch (DataException e) {
			e.printStackTrace();
		}
	}
}
