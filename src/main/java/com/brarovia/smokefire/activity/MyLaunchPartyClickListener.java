/*
 * A click hides the activity's input overlay, then closes the soft keyboard through
 * UiUtils.hideKeyboard, passing the overlay as the view. The log lines before and after bracket
 * the two steps.
 */
package com.brarovia.smokefire.activity;

import android.util.Log;
import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

final class MyLaunchPartyClickListener implements View.OnClickListener {
	private MyLaunchPartyDetailsActivity activity;
	MyLaunchPartyClickListener(MyLaunchPartyDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Log.i("rr", "34");
		activity.inputOverlay.setVisibility(View.GONE);
		UiUtils.hideKeyboard(activity.context,
				activity.inputOverlay);
		Log.i("rr", "35");
	}
}
