package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.CredentialBean;

/**
 * The chat room's second handler: 0 carries an uploaded picture's credential (from
 * ChatMessageLoader; none when the upload failed, which is told as a failed upload), 1 opens the
 * more menu once the keyboard is hidden.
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
				Toast.makeText(activity.getApplicationContext(), R.string.image_upload_fail, Toast.LENGTH_SHORT).show();
				break;
			}
			// The uploaded path becomes the message text: sendType "1" first records the image
			// (reply 1015 sends it), "2" sends the party shot at once.
			activity.groupId = credential.getSmallPath();
			if (TempGroupHandler.recordUpload(activity, credential, activity.sendType,
					activity.partyShotId)) {
				activity.sendMessage(activity.groupId, "", "", activity.partyShotId);
			}
			break;
		case 1:
			TempGroupHandler.openPanel(activity.moreMenu, activity.emojiSwitch, activity.emojiPanel,
					activity.emojiRadioButton);
			break;
		default:
			break;
		}
	}
}
