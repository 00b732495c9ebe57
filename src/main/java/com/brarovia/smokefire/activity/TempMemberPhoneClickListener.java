/*
 * Finishes TempMemberPhoneActivity on any click of a view it is attached to; the view id is not
 * checked.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * Back button of the temporary group's phone book.
 */
final class TempMemberPhoneClickListener implements View.OnClickListener {

	private final TempMemberPhoneActivity activity;

	private TempMemberPhoneClickListener(TempMemberPhoneActivity activity) {
		this.activity = activity;
	}

	TempMemberPhoneClickListener(TempMemberPhoneActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
