/*
 * Closes the add-friends screen when the view with id ivTitleBtnLeft is clicked. It first asks the
 * input method manager to hide the soft input for the search field's window, then finishes the
 * activity; other ids do nothing.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * Function: 监听加好友退出事件
 */
final class AddFriendsCloseClickListener implements View.OnClickListener {
	private Add_Friends_Activitys activity;
	
	private AddFriendsCloseClickListener(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	AddFriendsCloseClickListener(Add_Friends_Activitys activity, byte ignored) {
		this(activity);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTitleBtnLeft:
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getApplicationWindowToken(), 0);
			activity.finish();
			break;
		}
	}
}
