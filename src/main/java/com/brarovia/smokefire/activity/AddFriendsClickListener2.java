/*
 * Handles two clicks on the add-friends screen by view id. The back button calls
 * UiUtils.hideKeyboard with the back button before onBackPressed. The clear button empties the
 * search text and hides itself.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

/**
 * Function: 监听加好友退出和清除输入内容事件
 */
final class AddFriendsClickListener2 implements View.OnClickListener {
	private Add_Friends_Activitys activity;
	
	AddFriendsClickListener2(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is never read; this overload only delegates to the one-argument
	 * constructor.
	 */
	AddFriendsClickListener2(Add_Friends_Activitys activity, byte ignored) {
		this(activity);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			UiUtils.hideKeyboard(activity.context,activity.backButton);
			activity.onBackPressed();
			break;
		case R.id.searchList_clear:
			activity.searchEdit.setText("");
			activity.clearButton.setVisibility(View.GONE);
			break;
		}
	}
}
