/*
 * On click, stores the search field's location from UiUtils.getViewLocation in activity.friendIds.
 * It then passes that location, backLayout and the value 2 to UiUtils.addOverlay.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

/**
 * Function: 监听点击搜索图标事件监听器
 */
final class AddFriendsSearchClickListener implements View.OnClickListener {
	private Add_Friends_Activitys activity;
	
	AddFriendsSearchClickListener(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.friendIds = UiUtils.getViewLocation(activity.searchEdit);
		UiUtils.addOverlay(activity.context,activity.friendIds,activity.backLayout,2);
	}
}
