package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 图片上传完成后处理
 */
final class CreateGroupHandler extends Handler {
	private CreateGroupActivity activity;
	/**
	 * The no-argument Handler binds to the calling thread's Looper, so this must be built on the
	 * main thread for the toast and the dialog calls.
	 */
	CreateGroupHandler(CreateGroupActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 100 is handled; ImageUploadTask posts it with a CredentialBean, and other
		// codes are ignored.
		switch (msg.what) {
		// 图片上传完成
		case 100:
			CredentialBean credential = (CredentialBean) msg.obj;
			// The result must be there with token and secret both non-empty before the image is
			// sent. On this path the loading dialog is left open.
			if (credential != null && !TextUtils.isEmpty(credential.getToken())
					&& !TextUtils.isEmpty(credential.getSecret())) {
				//发送图片地址到服务器
				SmokeFireUtils.sendPartyImage(
							(SmokeFireApplication) activity.getApplicationContext(),
							credential, "6");
					} 
			// 没有图片信息
			else {
				// 关闭进度框
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				Toast.makeText(activity.getApplicationContext(),
						R.string.image_upload_fail, Toast.LENGTH_SHORT).show();
			}
			break;
	}
}
}
