/*
 * When the time wheel dialog is cancelled, copies the shared WheelTime.selectedTime into the start
 * or end time view chosen by timeType, makes that view visible and logs its text.
 */
package com.brarovia.smokefire.activity;

import android.content.DialogInterface;
import android.view.View;

import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.wheel.WheelTime;

final class LaunchPartyFirstTimeCancelListener implements DialogInterface.OnCancelListener {
	
	private LaunchPartyFirst activity;
	/**
	 * 1 selects the start time view and 2 the end time view; any other value makes onCancel do
	 * nothing.
	 */
	private final int timeType;
	
	LaunchPartyFirstTimeCancelListener(LaunchPartyFirst activity, int timeType) {
		this.activity = activity;
		this.timeType = timeType;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (timeType) {
		case 1:
			activity.startTimeView.setVisibility(View.VISIBLE);
			activity.startTimeView.setText(WheelTime.selectedTime);
			Logger.error("ParentActivity", "mTvStartTime = " + activity.startTimeView.getText().toString());
			break;
		case 2:
			activity.endTimeView.setVisibility(View.VISIBLE);
			activity.endTimeView.setText(WheelTime.selectedTime);
			Logger.error("ParentActivity", "mTvEndTime = " + activity.endTimeView.getText().toString());
			break;
		}
	}

}
