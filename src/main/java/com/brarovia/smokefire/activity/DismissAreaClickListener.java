/*
 * Dismisses the typing cover over GroupChatActivity's messages.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * The cover shown over the messages while typing: a tap on it hides the keyboard and the cover.
 */
final class DismissAreaClickListener implements View.OnClickListener {

	private final GroupChatActivity activity;

	DismissAreaClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is hidden using the input field's window token.
		activity.inputManager.hideSoftInputFromWindow(activity.inputEdit.getApplicationWindowToken(), 0);
		// GONE, not INVISIBLE, so the cover stops taking touches and lets the message list take
		// them again.
		activity.dismissArea.setVisibility(View.GONE);
	}
}
