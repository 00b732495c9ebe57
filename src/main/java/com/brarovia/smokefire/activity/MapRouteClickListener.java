/*
 * One click handler shared by the map screen's buttons, chosen by view id. It toggles the search
 * panel, closes the screen, plans a route from the typed start to activity.barName in
 * activity.city, or switches between driving and walking mode. isActive means driving and isBusy
 * means walking; this handler always sets the two as opposites.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.brarovia.smokefire.R;

final class MapRouteClickListener implements View.OnClickListener
{
	private ShowMapActivity activity;
	
	MapRouteClickListener(ShowMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates.
	 */
	MapRouteClickListener(ShowMapActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public void onClick(View v) {
		String address = activity.searchInput.getText().toString().trim();
		// The literal "我的位置" ("my location") is replaced by searchHint, the address that
		// ReverseGeocodeThread resolved for the user's position.
		if(address.equals("我的位置")) {
			address = activity.searchHint;
		}
		// Both plan nodes are built on every click, whichever button was pressed.
		PlanNode sNode = PlanNode.withCityNameAndPlaceName(activity.city, address);
		PlanNode dNode = PlanNode.withCityNameAndPlaceName(activity.city, activity.barName);
		
		switch(v.getId()) {
		case R.id.map_locate_button: // 搜索地址
			if(activity.searchLayout.getVisibility() == View.GONE) {
				activity.searchLayout.setVisibility(View.VISIBLE);
			} else {
				activity.searchLayout.setVisibility(View.GONE);
			}
			break;
		
		case R.id.toolbar_back_arrow_button: // 返回键
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
			activity.finish();
			break;
		
		case R.id.map_search_button: // 规划线路
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
			// If neither mode flag is set, no route search is started.
			if(activity.isActive) {
				activity.routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(sNode).to(dNode));
			} else if(activity.isBusy) {
				activity.routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(sNode).to(dNode));
			}
			break;
			
		case R.id.zoom_out_button: // 开车
			activity.isActive = true;
			activity.isBusy = false;
			activity.zoomOutButton.setImageResource(R.drawable.fengqing_3_20);
			activity.zoomInButton.setImageResource(R.drawable.fengqing_3_26);
			break;
		
		case R.id.zoom_in_button: // 步行
			activity.isBusy = true;
			activity.isActive = false;
			activity.zoomOutButton.setImageResource(R.drawable.fengqing_3_19);
			activity.zoomInButton.setImageResource(R.drawable.fengqing_3_28);
			break;
		}
	}
}
