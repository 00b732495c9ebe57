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
 * Receives the report image upload result as what 100 from PartyReportLoadTask.
 */
final class PartyReportHandler extends Handler {

	private PartyReportActivity activity;
	
	PartyReportHandler(PartyReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			CredentialBean credentialBean = (CredentialBean) msg.obj;
			// A null result does nothing. A result missing the image id or path (a failed upload)
			// dismisses the progress dialog and tells the user, instead of sending the image.
			if (credentialBean != null) {
				if (!TextUtils.isEmpty(credentialBean.getSmallPath()) &&
						!TextUtils.isEmpty(credentialBean.getBigPath())) {
					SmokeFireUtils.sendPartyImage((SmokeFireApplication) activity.getApplicationContext(),
							credentialBean, "7");
				} else {
					if (activity.progressDialog != null) {
						activity.progressDialog.dismiss();
					}
					Toast.makeText(activity.getApplicationContext(), R.string.image_upload_fail, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
	
}
