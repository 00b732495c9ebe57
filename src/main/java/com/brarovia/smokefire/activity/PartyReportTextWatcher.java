/*
 * Shows how many of 140 characters remain in the report text by writing 140 minus the current
 * length into hintView on each change.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PartyReportTextWatcher implements TextWatcher {
	private PartyReportActivity activity;
	private PartyReportTextWatcher(PartyReportActivity activity) {
		this.activity = activity;
	}
	PartyReportTextWatcher(PartyReportActivity activity, byte marker) {
		this(activity);
	}
	@Override
	public final void afterTextChanged(Editable s) {
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before,
			int count) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// For example, 25 characters shows 115 and exactly 140 shows 0. Above 140 neither branch
		// runs, so the hint keeps its last value.
		if (s.length() < 140)
			activity.hintView.setText(
					new StringBuilder(String.valueOf(140 - s.length()))
							.toString());
		else if (s.length() == 140)
			activity.hintView.setText("0");
	}
}
