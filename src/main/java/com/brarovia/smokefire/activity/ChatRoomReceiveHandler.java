package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * The chat room's second handler: 0 carries an uploaded picture's credential (from
 * ChatMessageLoader), 1 opens the more menu once the keyboard is hidden.
 */
final class ChatRoomReceiveHandler extends Handler {
	private ChatRoomActivity activity;

	ChatRoomReceiveHandler(ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			CredentialBean credential = (CredentialBean) msg.obj;
			if (credential == null) {
				break;
			}
			// The uploaded path becomes the message text: sendType "1" first records the image
			// (reply 1015 sends it), "2" sends the party shot at once.
			activity.groupId = credential.getSmallPath();
			if (activity.sendType.equals("1")) {
				SmokeFireUtils.sendPartyImage((SmokeFireApplication) activity.getApplicationContext(),
						credential, "7");
			} else if (activity.sendType.equals("2") && !TextUtils.isEmpty(activity.partyShotId)) {
				activity.sendMessage(activity.groupId, "", "", activity.partyShotId);
			}
			break;
		case 1:
			activity.moreMenu.setVisibility(View.VISIBLE);
			activity.emojiSwitch.setImageResource(R.drawable.ui_message_group_conversation_emoticon_selected_icon);
			if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
				activity.emojiPanel.setVisibility(View.GONE);
				activity.emojiRadioButton.setChecked(false);
			}
			break;
		default:
			break;
		}
	}
}
