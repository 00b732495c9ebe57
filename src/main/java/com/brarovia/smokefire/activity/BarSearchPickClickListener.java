/*
 * On click, stores the search field's location in activity.barIds and passes it with backLayout
 * and the value 2 to UiUtils.addOverlay.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

/**
 * Function: 监听点击搜索图标事件监听器
 */
final class BarSearchPickClickListener implements View.OnClickListener {
	private Bar_Seach_Activity activity;
	
	BarSearchPickClickListener(Bar_Seach_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.barIds = UiUtils.getViewLocation(activity.searchEdit);
		UiUtils.addOverlay(activity,activity.barIds,activity.backLayout,2);
	}
}
