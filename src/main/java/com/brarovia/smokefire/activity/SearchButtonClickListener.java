/*
 * Hides the soft keyboard, then opens Group_Seach_Activity from the group list's context.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

/**
 * The search icon of the group list: hides the keyboard and opens the search over the user's
 * groups.
 */
final class SearchButtonClickListener implements View.OnClickListener {

	private final GroupActivity activity;

	SearchButtonClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The search box's window token is used because the keyboard is tied to that window.
		activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		activity.startActivity(new Intent(activity.context, Group_Seach_Activity.class));
	}
}
