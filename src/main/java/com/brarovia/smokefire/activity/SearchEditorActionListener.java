/*
 * Treats the keyboard's search action, or an Enter key event, from the search box as a request to
 * open the group search screen, hiding the keyboard first.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key in the group list's search box: hides the keyboard and opens the group
 * search screen.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final GroupActivity activity;

	SearchEditorActionListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// event is null for IME actions, so the key check is guarded. Returning true consumes the
		// action, while false leaves other actions to the box's default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
			activity.startActivity(new Intent(activity.context, Group_Seach_Activity.class));
			return true;
		}
		return false;
	}
}
