/*
 * Click handler for the report result screen: only the back button acts, finishing the activity,
 * and other ids are ignored. The byte-taking constructor is the only non-private way to create it.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class ReportResultClickListener implements View.OnClickListener
{
	private ReportResultActivity activity;
	
	private ReportResultClickListener(ReportResultActivity activity) {
		this.activity = activity;
	}

	ReportResultClickListener(ReportResultActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_button:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
