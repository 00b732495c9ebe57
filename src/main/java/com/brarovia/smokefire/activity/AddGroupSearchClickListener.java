/*
 * On click, stores the search field's location in activity.groupIds and passes it with backLayout
 * and the value 2 to UiUtils.addOverlay.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

/**
 * Function: 监听点击搜索图标事件监听器
 */
final class AddGroupSearchClickListener implements View.OnClickListener {
	private Add_GroupActivity activity;
	
	AddGroupSearchClickListener(Add_GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.groupIds = UiUtils.getViewLocation(activity.searchEdit);
		UiUtils.addOverlay(activity.context,activity.groupIds,activity.backLayout,2);
	}
}
