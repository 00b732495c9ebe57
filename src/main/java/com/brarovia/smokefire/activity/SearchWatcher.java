/*
 * Refilters on every text change by calling Group_Seach_Activity.filterResults with the whole new
 * text and the screen's cachedResults. The before and after callbacks do nothing.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the user's groups (the cached set "2" reply) by name as the search text changes.
 */
final class SearchWatcher implements TextWatcher {

	private final Group_Seach_Activity activity;

	SearchWatcher(Group_Seach_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Group_Seach_Activity.filterResults(activity, s.toString(), activity.cachedResults);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
