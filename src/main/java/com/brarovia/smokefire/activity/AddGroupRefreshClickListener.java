/*
 * Reruns the group search on click. It hides the search layout, empties groupList in the adapter,
 * hides the footer, starts the loading animation and calls sendSearchWithOptions for
 * activity.keyword.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * Function: 监听点击搜索事件监听器
 */
final class AddGroupRefreshClickListener implements View.OnClickListener {
	private Add_GroupActivity activity;
	
	AddGroupRefreshClickListener(Add_GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchLayout.setVisibility(View.GONE);
		activity.groupList.clear();
		activity.adapter.setItems(activity.groupList);
		activity.adapter.notifyDataSetChanged();
		activity.footerLayout.setVisibility(View.GONE);
		
		//显示加载动画
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingImage.bringToFront();
		UiUtils.playFrameAnimation(activity.loadingImage,0,45,"fireworks_jiazai_",1,false,activity.context);
		activity.loadingImage.setVisibility(View.VISIBLE);
		
		// Sends the activity's current pageOffset as it stands, since nothing here resets it.
		// keyword must be non-null because toString() is called on it.
		SmokeFireUtils.sendSearchWithOptions((SmokeFireApplication)activity.getApplicationContext(), "", "", "3", activity.keyword.toString(), activity.pageOffset + "", "10");
	}
}
