/*
 * On click, records themeInput's on-screen location in wheelIndexes and adds an overlay of type 2
 * at that position to the launch_party_first layout. The cast requires that layout to be a
 * RelativeLayout.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

final class LaunchPartyFirstStartTimeListener implements View.OnClickListener {
	
	private LaunchPartyFirst activity;
	
	LaunchPartyFirstStartTimeListener(LaunchPartyFirst activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.wheelIndexes = UiUtils.getViewLocation(activity.themeInput);
		RelativeLayout parentLayout = (RelativeLayout) activity.findViewById(R.id.launch_party_first);
		UiUtils.addOverlay(activity.context, activity.wheelIndexes, parentLayout, 2);
	}

}
