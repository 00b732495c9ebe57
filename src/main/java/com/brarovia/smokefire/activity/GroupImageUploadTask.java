package com.brarovia.smokefire.activity;

import android.os.Handler;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Uploads a chat picture off the main thread and hands the result to a chat's handler (what 0):
 * the group chat's, or another one's (PhotoUploadRunnable).
 */
class GroupImageUploadTask implements Runnable {

	private final Handler handler;
	private final String path;

	GroupImageUploadTask(GroupChatActivity activity, String path) {
		this(activity.uiHandler, path);
	}

	GroupImageUploadTask(Handler handler, String path) {
		this.handler = handler;
		this.path = path;
	}

	@Override
	public final void run() {
		try {
			CredentialBean credential = SmokeFireUtils.uploadSmallImage(path);
			handler.sendMessage(handler.obtainMessage(0, credential));
		} catch (DataException e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(0, null));
		}
	}
}
