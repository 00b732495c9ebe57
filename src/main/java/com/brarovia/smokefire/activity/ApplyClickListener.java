/*
 * Turns the buttons of GroupApplyActivity into requests or navigation. Each tap reads the
 * activity's current applyInfo, and the replies to the sent requests come back to that screen, not
 * to this listener.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Buttons of a group application (type 5) or invitation (type 8). Agreeing sends the group
 * member request whose "1006" reply the screen handles (set "3" lets the applicant in, set "4"
 * accepts the invitation); rejecting sends the friend request set "3" whose "1004" reply closes
 * the screen. Ignore and done only close it; the applicant row opens the applicant's profile.
 */
final class ApplyClickListener implements View.OnClickListener {

	private final GroupApplyActivity activity;

	ApplyClickListener(GroupApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// applyInfo may still be null; the agree, reject and profile actions then do nothing.
		ChatMessage apply = activity.applyInfo;
		SmokeFireApplication app = (SmokeFireApplication) activity.getApplicationContext();
		switch (v.getId()) {
		case R.id.btn_agree:
			if (apply != null) {
				// Type 8 sends "4" and any other type sends "3", both for the group named in the
				// message and its sender.
				SmokeFireUtils.sendTagSet(app, apply.getMessageIngroupId(), apply.getSendUserId(),
						apply.getMessageTypes() == 8 ? "4" : "3");
			}
			break;
		case R.id.btn_reject:
			if (apply != null) {
				SmokeFireUtils.sendFriendSet(app, apply.getSendUserId(), "3");
			}
			break;
		case R.id.rl_reject:
			if (apply != null) {
				// Opens the profile of the message's sender, passed as other_info.
				Intent intent = new Intent(activity, LookOtherInfoActivity.class);
				intent.putExtra("other_info", apply.getSendUserId());
				activity.startActivity(intent);
			}
			break;
		default:
			// back, ignore and done
			activity.finish();
			break;
		}
	}
}
