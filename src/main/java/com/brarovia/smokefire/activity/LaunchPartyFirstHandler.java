package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Receives the image upload result posted by LaunchPartyFirstLoadTask, on the thread whose Looper
 * it was created with.
 */
final class LaunchPartyFirstHandler extends Handler {
	
	private LaunchPartyFirst activity;
	
	LaunchPartyFirstHandler(LaunchPartyFirst activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// what 0 carries the CredentialBean from the small-image upload, which is forwarded with
		// type "7"; none (a failed upload) closes the loading dialog and tells the user.
		case 0:
			CredentialBean credential = (CredentialBean) msg.obj;
			if (credential == null) {
				activity.loadingDialog.dismiss();
				Toast.makeText(activity.getApplicationContext(), R.string.image_upload_fail, Toast.LENGTH_SHORT).show();
				break;
			}
			SmokeFireUtils.sendPartyImage(
					(SmokeFireApplication) activity.getApplicationContext(), credential, "7");
			break;
		}
	}

}
