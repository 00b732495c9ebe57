/*
 * Receives Baidu route planning results for the map screen. It shows a toast on any failure and,
 * on success, draws the first route line as a driving or walking overlay. The overlay and route
 * are stored on ShowMapActivity and the overlay becomes the map's marker click listener. Transit
 * results are ignored.
 */
package com.brarovia.smokefire.activity;

import android.widget.Toast;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * 百度地图路径规划监听器
 */
final class ShowMapRoutePlanListener implements OnGetRoutePlanResultListener {
	
	private ShowMapActivity activity;
	
	ShowMapRoutePlanListener(final ShowMapActivity activity) {
		this.activity = activity;
	}
	
	ShowMapRoutePlanListener(final ShowMapActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Any null result or error, including the ambiguous-address case, shows the not-found
		// toast first.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		// A null result or an ambiguous address draws nothing. Other error codes match neither
		// branch and also draw nothing.
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// 记录路线
			final RouteLine routeLine = result.getRouteLines().get(0);
			// Only the first of the returned route lines is kept and drawn.
			activity.routeLine = routeLine;
			
			final DrivingRouteOverlay overlay =
				new ShowMapDrivingOverlay(activity, activity.baiduMap);
			// The overlay is stored on the activity and then receives marker taps on the map.
			activity.routeOverlay = overlay;
			activity.baiduMap.setOnMarkerClickListener(overlay);
			// Data must be set before addToMap, and zoomToSpan then fits the camera to the drawn
			// route.
			overlay.setData((DrivingRouteLine) result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}
	
	@Override
	public final void onGetTransitRouteResult(TransitRouteResult result) {
	}
	
	@Override
	public final void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Same failure handling as the driving result: a null result or any error code shows the
		// toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// 记录路线
			final RouteLine routeLine = result.getRouteLines().get(0);
			activity.routeLine = routeLine;
			
			final WalkingRouteOverlay overlay =
				new ShowMapWalkingOverlay(activity, activity.baiduMap);
			// Same steps as the driving path, but the marker listener is set before the overlay is
			// stored.
			activity.baiduMap.setOnMarkerClickListener(overlay);
			activity.routeOverlay = overlay;
			overlay.setData((WalkingRouteLine) result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}
}
