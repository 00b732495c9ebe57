/*
 * Reacts to messages that carry a CredentialBean for EditInfoActivity. It acts only when the bean
 * is present and the activity already holds user info. If both token and secret are non-empty,
 * what 1000 sends a profile update built from the activity's name, age and label fields plus the
 * user's category and brand, and what 1001 sends a party image with type "3". If the token or
 * secret is empty, it shows an upload error toast instead.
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

final class EditInfoHandler extends Handler {
	private EditInfoActivity activity;

	EditInfoHandler(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		CredentialBean credentialBean = (CredentialBean) msg.obj;
		// If either the bean or the user info is null, the message is dropped with no feedback.
		if ((credentialBean != null) && (this.activity.userInfo != null)) {
			// The label is read from the view before the switch, though only case 1000 uses it.
			String label = this.activity.labelView.getText().toString();
			if ((!TextUtils.isEmpty(credentialBean.getToken()))
					&& (!TextUtils.isEmpty(credentialBean.getSecret()))) {
				switch (msg.what) {
				case 1000:
					SmokeFireUtils.sendProfileUpdate((SmokeFireApplication) this.activity.getApplicationContext(),
							this.activity.nameText, this.activity.ageText, label, credentialBean.getToken(),
							credentialBean.getSecret(), this.activity.userInfo.getCategory(),
							this.activity.userInfo.getBrand());
					break;
				case 1001:
					SmokeFireUtils.sendPartyImage((SmokeFireApplication) this.activity.getApplicationContext(),
							credentialBean, "3");
					break;
				default:
					break;
				}
			} else {
				Toast.makeText(this.activity.getApplicationContext(), R.string.upload_error_hint,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
