package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.Logger;

/**
 * Main-thread work of the group chat. What 0 carries the upload result of a picture (a
 * CredentialBean, null when the upload gave nothing, which is told as a failed upload): a camera
 * or album picture ("1") is recorded as a chat image, whose "1015" reply then sends the message; a
 * party shot ("2") is sent at once with the shot party's id. What 1 loads the next page of stored history.
 */
final class GroupChatHandler extends Handler {

	private final GroupChatActivity activity;

	GroupChatHandler(GroupChatActivity activity) {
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
			activity.pendingTarget = credential.getSmallPath();
			if (TempGroupHandler.recordUpload(activity, credential, activity.messageType,
					activity.shotPicId)) {
				activity.sendMessage(activity.pendingTarget, "", "", "", activity.shotPicId);
			} else if ("2".equals(activity.messageType)) {
				Logger.error("GroupChatActivity", "shotPartyId = null .........");
			}
			break;
		case 1:
			activity.loadMessages(activity.pageIndex);
			break;
		default:
			break;
		}
	}
}
