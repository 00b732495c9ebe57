/*
 * Re-runs the group search on a tap of the search box.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * A tap on the group search box shows the user's groups filtered by the text already typed.
 */
final class EditClickListener implements View.OnClickListener {

	private final Group_Seach_Activity activity;

	EditClickListener(Group_Seach_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Filters the results already cached on the activity by the box's current text, without a
		// new request.
		Group_Seach_Activity.filterResults(activity, activity.searchEdit.getText().toString(),
				activity.cachedResults);
	}
}
