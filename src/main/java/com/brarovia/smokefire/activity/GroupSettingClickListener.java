/*
 * One click listener for every view of the group settings screen, dispatched by view id. It reads
 * groupId and the stores from GroupSettingActivity and flips the activity's tipsMode. Dissolve and
 * leave both end in forgetGroup, which clears the local copies of the group's data once the
 * request has been sent.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.GroupDisbandCallback;
import com.brarovia.smokefire.dialog.GroupDisbandDialog;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Group settings. The notice row and its switch turn the group message notices on (1) and off (0).
 * Dissolving (creator) asks first, then sends the disband report (RT 17, reply "1027"); leaving
 * (member) sends the group member request set "6" (reply "1006"). Both drop the group's stored
 * messages and its entry in the message list.
 */
final class GroupSettingClickListener implements View.OnClickListener {

	private final GroupSettingActivity activity;

	private GroupSettingClickListener(GroupSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only separates this constructor from the private one.
	 */
	GroupSettingClickListener(GroupSettingActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		// Fetched once per click and declared final so the dialog callback can use it later.
		final SmokeFireApplication app = (SmokeFireApplication) activity.getApplicationContext();
		switch (v.getId()) {
		case R.id.top_back:
			activity.finish();
			break;
		case R.id.open_close_hint:
		case R.id.notify_layout:
			// Toggles between the two values: 0 becomes 1, and any other value becomes 0.
			activity.tipsMode = activity.tipsMode == 0 ? 1 : 0;
			// Stored at once, so the choice outlasts the screen.
			activity.settingsStore.putInt("group_message_tips", activity.tipsMode);
			activity.tipsIcon.setImageResource(activity.tipsMode == 0 ? R.drawable.slideonoff_off
					: R.drawable.slideonoff_on);
			break;
		case R.id.dissolve_layout:
			GroupDisbandDialog dialog = new GroupDisbandDialog(activity);
			// Nothing is sent or deleted until the dialog calls onDisband.
			dialog.setCallback(new GroupDisbandCallback() {
				@Override
				public void onDisband() {
					SmokeFireUtils.sendPartyReportRecord(app, activity.groupId, "", "17", "");
					forgetGroup();
				}
			});
			dialog.show();
			break;
		case R.id.exit_layout:
			// Leaving is sent at once, with no confirmation dialog, and with the signed-in account
			// as the member.
			SmokeFireUtils.sendTagSet(app, activity.groupId, SmokeFireApplication.userAccount, "6");
			forgetGroup();
			break;
		default:
			break;
		}
	}

	private void forgetGroup() {
		// Local deletion runs right after the request is sent, without waiting for the reply.
		activity.messageDao.deleteGroupMessages(activity.groupId);
		// "3" is the message list's entry type for groups
		activity.remindDao.delete("3", activity.groupId);
	}
}
