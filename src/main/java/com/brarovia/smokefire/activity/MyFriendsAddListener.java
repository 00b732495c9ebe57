/*
 * Any click opens Add_Friends_Activitys and then finishes the friends screen, so the friends
 * screen is no longer on the back stack beneath the add screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

final class MyFriendsAddListener implements View.OnClickListener {
	private MyFriendsActivity activity;
	
	MyFriendsAddListener(MyFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,
				Add_Friends_Activitys.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
