/*
 * Receives the upload result posted by GroupDetailsLoadTask. When the CredentialBean has both a
 * token and a secret, message 0 builds a request map for the current user and group and appends
 * its JSON form to the application's cached list. A null bean, or one missing either value, shows
 * a failure toast.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.HashMap;
import java.util.Map;

final class GroupDetailsHandler extends Handler {
	private GroupDetailsActivity activity;

	GroupDetailsHandler(GroupDetailsActivity groupDetailsActivity) {
		super();
		this.activity = groupDetailsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CredentialBean credential = (CredentialBean) msg.obj;
		// A bean of four empty strings, which the load task sends on failure, falls into the toast
		// branch.
		if (credential != null
				&& (!TextUtils.isEmpty(credential.getToken()) && !TextUtils
						.isEmpty(credential.getSecret()))) {
			switch (msg.what) {
			case 0:
				SmokeFireApplication application = ((SmokeFireApplication) activity.getApplicationContext());
				String groupId = activity.groupId;
				String key = credential.getSecret();
				String token = credential.getToken();
				Map params = new HashMap();
				// "TAP" is fixed at "39". TUID and TUITAG come from the static login fields, so
				// they reflect whoever is logged in when the message is handled.
				params.put("TAP", "39");
				params.put("TUID", SmokeFireApplication.userAccount);
				params.put("TUITAG", SmokeFireApplication.loginToken);
				params.put("GPID", groupId);
				// The secret goes under SIP and the token under BigPath.
				params.put("SIP", key);
				params.put("BigPath", token);
				String qiniuJsonData = SmokeFireUtils.mapToJsonString(params);
				// The JSON is only queued on the cached list; nothing is sent from here.
				application.getCachedList().add(qiniuJsonData);

				break;
			default:
				break;
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.upload_big_image_failure,
					Toast.LENGTH_SHORT).show();
		}
	}
}
