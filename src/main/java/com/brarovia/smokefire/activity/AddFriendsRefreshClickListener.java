/*
 * Reruns the current friend search on click. It empties the recommendation list in the adapter,
 * hides the footer and search layouts, starts the loading frame animation and sends a first-page
 * request for activity.keyword.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * Function: 监听点击搜索事件监听器
 */
final class AddFriendsRefreshClickListener implements View.OnClickListener {
	private Add_Friends_Activitys activity;
	
	AddFriendsRefreshClickListener(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The same list object is cleared and handed back to the adapter, so notifyDataSetChanged
		// redraws an empty list before the loading view appears.
		activity.recommendList.clear();
		activity.adapter.setItems(activity.recommendList);
		activity.adapter.notifyDataSetChanged();
		activity.footerLayout.setVisibility(View.GONE);
		
		//显示加载动画
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingImage.bringToFront();
		activity.searchLayout.setVisibility(View.GONE);
		UiUtils.playFrameAnimation(activity.loadingImage,0,45,"fireworks_jiazai_",1,false,activity.context);
		activity.loadingImage.setVisibility(View.VISIBLE);
		
		// Repeats the search with activity.keyword from the first page. keyword must be
		// non-null here, because toString() is called on it.
		activity.pageOffset = 0;
		SmokeFireUtils.sendSearchParty((SmokeFireApplication)activity.getApplicationContext(), 
				activity.pageOffset + "", "20", "0", "",
				"", activity.keyword.toString(),
				"", "", "");
	}
}
