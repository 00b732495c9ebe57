/*
 * Uploads the chosen avatar at imagePath and posts the result to the activity's handler as what 0.
 * This moves the result onto that handler's thread, where RegisterHandler takes it.
 */
package com.brarovia.smokefire.activity;

import android.os.Message;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 上传注册头像，结果（图片服务器返回的路径，失败时为 null）交给 RegisterHandler
 */
final class RegisterTask implements Runnable {

	private RegisterSelectPicActivity activity;

	RegisterTask(RegisterSelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stays null when the upload throws DataException, so the handler still gets a message,
		// but with a null object.
		CredentialBean credential = null;
		try {
			credential = SmokeFireUtils.uploadSmallImage(activity.imagePath);
		} catch (DataException e) {
			Logger.error("RegisterTask", "upload failed: " + activity.imagePath);
		}
		Message msg = activity.handler.obtainMessage(0, credential);
		activity.handler.sendMessage(msg);
	}
}
