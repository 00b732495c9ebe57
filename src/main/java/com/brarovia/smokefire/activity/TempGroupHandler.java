package com.brarovia.smokefire.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Main-thread work of a temporary group chat. What 0 carries a picture's upload result (a
 * CredentialBean, null when the upload failed, which is told as a failed upload): a camera or
 * gallery picture ("1") is recorded as a chat image and sent when its "1015" reply comes; a party
 * shot ("2") is sent at once with the shot party's id. What 1 opens the emoji panel; what 2 loads
 * the next page of stored history.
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
				Toast.makeText(activity.getApplicationContext(), R.string.image_upload_fail, Toast.LENGTH_SHORT).show();
				break;
			}
			activity.targetId = credential.getSmallPath();
			if (recordUpload(activity, credential, activity.photoType, activity.shotId)) {
				activity.sendMessage(activity.targetId, "", "", "", activity.shotId);
			}
			break;
		case 1:
			openPanel(activity.expressionLayout, activity.emojiButton, activity.moreLayout,
					activity.emojiToggle);
			break;
		case 2:
			activity.loadPage(activity.pageIndex);
			break;
		default:
			break;
		}
	}

	/**
	 * What 0 of the chat handlers: a camera or gallery picture ("1") is recorded as a chat image,
	 * sent when its "1015" reply comes. True for a party shot ("2") with the shot party's id,
	 * which the caller sends at once.
	 */
	static boolean recordUpload(Context context, CredentialBean credential, String type,
			String shotId) {
		if ("1".equals(type)) {
			SmokeFireUtils.sendPartyImage((SmokeFireApplication) context.getApplicationContext(),
					credential, "7");
			return false;
		}
		return "2".equals(type) && !TextUtils.isEmpty(shotId);
	}

	/** Shows a panel with the emoji icon selected; the other panel, if open, closes. */
	static void openPanel(View shown, ImageView emojiIcon, View other, CompoundButton otherToggle) {
		shown.setVisibility(View.VISIBLE);
		emojiIcon.setImageResource(R.drawable.ui_message_group_conversation_emoticon_selected_icon);
		if (other.getVisibility() == View.VISIBLE) {
			other.setVisibility(View.GONE);
			otherToggle.setChecked(false);
		}
	}
}
