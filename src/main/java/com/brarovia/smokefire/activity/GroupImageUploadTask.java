package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Uploads a chat picture off the main thread and hands the result to the group chat's handler
 * (what 0).
 */
final class GroupImageUploadTask implements Runnable {

	private final GroupChatActivity activity;
	private final String path;

	GroupImageUploadTask(GroupChatActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public final void run() {
		try {
			CredentialBean credential = SmokeFireUtils.uploadSmallImage(path);
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(0, credential));
		} catch (DataException e) {
			e.printStackTrace();
		}
	}
}
