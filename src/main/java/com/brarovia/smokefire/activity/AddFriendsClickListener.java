/*
 * Click handler that first stores the anchor view's on-screen location in the activity and then
 * adds an overlay at that spot, so the overlay always uses a freshly read location.
 */
package com.brarovia.smokefire.activity;

import android.util.Log;
import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

final class AddFriendsClickListener implements View.OnClickListener
{
	private Add_Friends_Activitys activity;
	
	AddFriendsClickListener(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.i("db", "dbs");
		activity.location = UiUtils.getViewLocation(activity.anchorView);
		
		UiUtils.addOverlay(activity.context, activity.location,
				activity.overlayLayout, 2);
	}
}
