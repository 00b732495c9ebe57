/*
 * Closes the report record screen on any click of the view it is attached to, without checking
 * which view was clicked.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * Back button of the report record list: closes the screen.
 */
final class ReportRecordBackListener implements View.OnClickListener {

	private final ReportRecordActivity activity;

	ReportRecordBackListener(ReportRecordActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
