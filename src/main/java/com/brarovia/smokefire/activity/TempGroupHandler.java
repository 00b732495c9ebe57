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
 * Main-thread work of a temporary group chat. What 0 carries a picture's upload result (a
 * CredentialBean): a camera or gallery picture ("1") is recorded as a chat image and sent when
 * its "1015" reply comes; a party shot ("2") is sent at once with the shot party's id. What 1 opens
 * the emoji panel; what 2 loads the next page of stored history.
 */
final class TempGroupHandler extends Handler {

	private final TempGroupChatActivity activity;

	TempGroupHandler(TempGroupChatActivity activity) {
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
			activity.targetId = credential.getSmallPath();
			if ("1".equals(activity.photoType)) {
				SmokeFireUtils.sendPartyImage(
						(SmokeFireApplication) activity.getApplicationContext(), credential, "7");
			} else if ("2".equals(activity.photoType) && !TextUtils.isEmpty(activity.shotId)) {
				activity.sendMessage(activity.targetId, "", "", "", activity.shotId);
			}
			break;
		case 1:
			activity.expressionLayout.setVisibility(View.VISIBLE);
			activity.emojiButton.setImageResource(R.drawable.ui_message_group_conversation_emoticon_selected_icon);
			if (activity.moreLayout.getVisibility() == View.VISIBLE) {
				activity.moreLayout.setVisibility(View.GONE);
				activity.emojiToggle.setChecked(false);
			}
			break;
		case 2:
			activity.loadPage(activity.pageIndex);
			break;
		default:
			break;
		}
	}
}
