/*
 * Receives place-search results for the map screen. A detail result shows the name and address, or
 * a not-found toast. A list result either marks the first match on a cleared map, shows a
 * not-found toast, or, for an ambiguous keyword, lists the suggested cities.
 */
package com.brarovia.smokefire.activity;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

final class PoiSearchResultListener implements OnGetPoiSearchResultListener
{
	private ShowMapActivity activity;
	
	PoiSearchResultListener(ShowMapActivity activity) {
		this.activity = activity;
	}

	PoiSearchResultListener(ShowMapActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到此酒吧", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					activity,
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result is handled the same way as RESULT_NOT_FOUND.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(activity, "未找此酒吧", Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// The map is cleared even when the list turns out empty, so in that case no marker is
			// left.
			activity.baiduMap.clear();
			List<PoiInfo> poiList = result.getAllPoi();
			if (poiList != null && poiList.size() > 0) {
				LatLng location = poiList.get(0).location;
				activity.addMarker(location);
			}
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// Builds "在", then each city followed by a comma, then "找到结果"; for cities A and B this
			// gives "在A,B,找到结果". Any other error code shows nothing.
			String strInfo = "在";
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(activity, strInfo, Toast.LENGTH_LONG).show();
		}
	}
}
