/*
 * Text watcher on the group list's search box that acts only after each edit, in afterTextChanged.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text typed into the group list's search box moves the user to the group search screen; the box
 * is emptied again so it stays an entry field.
 */
final class GroupSearchTextWatcher implements TextWatcher {

	private final GroupActivity activity;

	GroupSearchTextWatcher(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Input of only whitespace trims to nothing and is ignored.
		if (s.toString().trim().length() > 0) {
			// clear() changes the text again and calls this watcher once more; that call sees an
			// empty box and does nothing.
			s.clear();
			activity.startActivity(new Intent(activity.context, Group_Seach_Activity.class));
		}
	}
}
