/*
 * A tap on the search box starts Group_Seach_Activity and does nothing else, so any filtering
 * happens on that screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

/**
 * The search box of the group list is an entry to the group search screen: a tap opens it.
 */
final class SearchEditClickListener implements View.OnClickListener {

	private final GroupActivity activity;

	SearchEditClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity.context, Group_Seach_Activity.class));
	}
}
