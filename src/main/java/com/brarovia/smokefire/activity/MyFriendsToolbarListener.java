/*
 * Handles the friends toolbar. The back button hides the soft keyboard using the search field's
 * window token before finishing. The toolbar text acts by fromWhere: 1000 logs an event and opens
 * Add_Friends_Activitys, and 1001 calls collectSelectedFriends.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

final class MyFriendsToolbarListener implements View.OnClickListener {
	private MyFriendsActivity activity;
	MyFriendsToolbarListener(MyFriendsActivity activity) {
		this.activity = activity;
	}
	
	MyFriendsToolbarListener(MyFriendsActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.module_back_button:
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.
                    getApplicationWindowToken(), 0);
			activity.finish();
			break;
		case R.id.module_toolbar_text:

			// Any other fromWhere value, such as 1002, leaves the toolbar text without an action.
			switch (activity.fromWhere) {
			case 1000:
				MobclickAgent.onEvent(activity,
						"btn_friendListVC_add");
				Intent intent = new Intent(activity,
						Add_Friends_Activitys.class);
				activity.startActivity(intent);
				break;
			case 1001:
				activity.collectSelectedFriends();
				break;
			}
			break;

		default:
			break;
		}
	}
}
