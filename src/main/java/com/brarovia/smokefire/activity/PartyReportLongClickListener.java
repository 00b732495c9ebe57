/*
 * A long press on a report photo shows a HintDialog whose confirm callback,
 * PartyReportDeleteCallback, clears that photo's slot. Returning false leaves the long click
 * unconsumed.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.dialog.HintDialog;

final class PartyReportLongClickListener implements View.OnLongClickListener {
	
	/**
	 * Package-private so PartyReportDeleteCallback can reach the activity's image paths, views and
	 * imageIds.
	 */
	PartyReportActivity reportActivity;
	
	private PartyReportLongClickListener(PartyReportActivity reportActivity) {
		this.reportActivity = reportActivity;
	}
	
	PartyReportLongClickListener(PartyReportActivity reportActivity, byte unused) {
		this(reportActivity);
	}
	
	@Override
	public final boolean onLongClick(View v) {
		HintDialog dialog = new HintDialog(reportActivity, 0);
		dialog.show();
		dialog.setListener(new PartyReportDeleteCallback(this, v));
		return false;
	}

}
