/*
 * Builds an option menu for one friend with remark, black, report and cancel entries. The friend
 * id is kept package-private for FriendMoreClickListener, which opens the follow-up dialog and
 * closes this menu. The remark entry is shown only when the caller asks for it.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.Logger;

public final class FriendMoreDialog extends Dialog {

	private TextView reportButton;
	private TextView blackButton;
	private TextView remarkButton;
	private TextView cancelButton;
	/**
	 * Passed on as the friend id for RemarkDialog and as the report id for ReportDialog.
	 */
	String friendId;
	private boolean showRemarkButton;

	public FriendMoreDialog(Context context,String id, boolean remark) {
		super(context, R.style.option_dialog);
		setContentView(R.layout.friend_more);
		friendId = id;
		showRemarkButton = remark;
		Logger.error("FriendsMoreDialog", "FriendsMoreDialog friendsID=" + friendId);
		remarkButton = (TextView) findViewById(R.id.friend_more_button_remark);
		blackButton = (TextView) findViewById(R.id.friend_more_button_black);
		reportButton = (TextView) findViewById(R.id.friend_more_button_report);
		cancelButton = (TextView) findViewById(R.id.friend_more_button_cancel);
		
		remarkButton.setOnClickListener(new FriendMoreClickListener(this));
		blackButton.setOnClickListener(new FriendMoreClickListener(this));
		reportButton.setOnClickListener(new FriendMoreClickListener(this));
		cancelButton.setOnClickListener(new FriendMoreClickListener(this));
		// With remark false the entry is GONE, so it takes no layout space.
		if (showRemarkButton) {
			remarkButton.setVisibility(View.VISIBLE);
		} else {
			remarkButton.setVisibility(View.GONE);
		}
	}

}
