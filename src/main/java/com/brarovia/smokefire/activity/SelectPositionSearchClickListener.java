/*
 * Tapping the search field turns off keyboard input on it and opens the bar search screen for a
 * result with request code 250, which the activity's result handling must match.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

final class SelectPositionSearchClickListener implements View.OnClickListener
{

	private SelectPositionActivity activity;

	SelectPositionSearchClickListener(SelectPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setInputType(InputType.TYPE_NULL);
		Intent intent = new Intent(activity, Bar_Seach_Activity.class);
		activity.startActivityForResult(intent, 250);
	}
}
