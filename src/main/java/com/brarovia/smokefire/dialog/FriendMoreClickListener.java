/*
 * Dispatches taps in a FriendMoreDialog. Remark opens a RemarkDialog for the friend, the black
 * button opens an ImageConfirmDialog, and report opens a ReportDialog of type 10; every tap,
 * cancel included, then dismisses the menu.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

final class FriendMoreClickListener implements View.OnClickListener {
	private FriendMoreDialog friendDialog;
	
	FriendMoreClickListener(FriendMoreDialog friendDialog) {
		this.friendDialog = friendDialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.friend_more_button_remark:
			RemarkDialog remark = new RemarkDialog(friendDialog.getContext(), friendDialog.friendId);
			remark.show();
			break;
		case R.id.friend_more_button_black:
			MobclickAgent.onEvent(friendDialog.getContext(), "btn_peopleDetails_black");
			// The confirm dialog is built from the context alone, so no friend id travels with it.
			ImageConfirmDialog dialog = new ImageConfirmDialog(friendDialog.getContext());
			dialog.show();
			break;
		case R.id.friend_more_button_report:
			MobclickAgent.onEvent(friendDialog.getContext(), "btn_peopleDetails_report");

			// Type 10 with an empty owner makes ReportDialog offer three options, which are sent
			// with codes 7 to 9.
			ReportDialog report = new ReportDialog(friendDialog.getContext(), friendDialog.friendId, "", 10);
			report.show();
			break;
		default:
			break;
		}
		friendDialog.dismiss();
	}

}
