package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 图片上传执行器
 */
final class ImageUploadTask implements Runnable {
	private CreateGroupActivity activity;
	ImageUploadTask(CreateGroupActivity host) {
		this.activity = host;
	}

	@Override
	public final void run() {
		// This runs off the main thread, and the result goes through the handler. On DataException
		// a credential without paths is posted, which the handler shows as a failed upload.
		try {
			Logger.debug("ParentActivity", "partyImg = " + activity.imagePath);
			CredentialBean credential = SmokeFireUtils
					.uploadSmallImage(activity.imagePath);
			activity.handler.sendMessage(activity.handler.obtainMessage(
					100, credential));
		} catch (DataException e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(
					100, new CredentialBean("", "", "", "")));
		}
	}
}
