/*
 * Handles two kinds of message for FriendsChatActivity. Message 0 carries the CredentialBean from
 * an image upload; a null bean shows an upload-failure toast. Message 1 restores the text-entry
 * state: it shows the expression input, highlights the emoticon button and closes the expression
 * panel if it is open.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class FriendsChatMessageHandler extends Handler {

	private FriendsChatActivity activity;

	FriendsChatMessageHandler(FriendsChatActivity friendsChatActivity) {
		super();
		this.activity = friendsChatActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			CredentialBean credential = (CredentialBean) msg.obj;
			if (credential != null) {
				// pendingKey is set from the small path before the type check. It therefore holds
				// the new path even when messageType is neither "1" nor "2".
				activity.pendingKey = credential.getSmallPath();
				// For type "1" the upload is sent as a party image with code "7". For type "2" it
				// is sent as a chat message tied to shotId.
				if (activity.messageType.equals("1")) {
					SmokeFireApplication application = ((SmokeFireApplication)activity.getApplicationContext());
					SmokeFireUtils.sendPartyImage(application, credential, "7");
				} else if (activity.messageType
						.equals("2")) {
					// If shotId is empty, nothing is sent and only an error line is logged.
					if (!TextUtils.isEmpty(activity.shotId)) {
						activity.sendMessage(activity.pendingKey,
								"", "",
								"", activity.shotId);
					} else {
						Logger.error("FriendsChatActivity",
								"shotPartyId = null .........");
					}
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), R.string.image_upload_fail, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			activity.expressionInput.setVisibility(View.VISIBLE);
			activity.emoticonButton
					.setImageResource(R.drawable.ui_message_group_conversation_emoticon_selected_icon);
			// The panel is closed and its toggle unchecked together, so both stay in step.
			if (activity.expressionPanel
					.getVisibility() == View.VISIBLE) {
				activity.expressionPanel.setVisibility(View.GONE);
				activity.expressionToggle.setChecked(false);
			}
			break;
		default:
			break;
		}
	}
}
