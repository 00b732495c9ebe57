/*
 * Driving route overlay for the map screen. Its start and end markers depend on
 * ShowMapActivity.hadHit: true gives the place start and end drawables, and false supplies no
 * marker.
 */
package com.brarovia.smokefire.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

import com.brarovia.smokefire.R;

/**
 * 用于百度地图查看门店开车路线
 */
final class ShowMapDrivingOverlay extends DrivingRouteOverlay {
    
    private ShowMapActivity activity;
    
    public ShowMapDrivingOverlay(final ShowMapActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }
    
    @Override
    public final BitmapDescriptor getStartMarker() {
        // hadHit is read when the overlay asks for the marker, so the flag's value at draw time
        // decides the icon.
        if (activity.hadHit) {
            return BitmapDescriptorFactory.fromResource(R.drawable.amap_marker_place_start);
        }
        // Returning null supplies no custom start icon and leaves the choice to
        // DrivingRouteOverlay.
        return null;
    }
    
    @Override
    public final BitmapDescriptor getTerminalMarker() {
        if (activity.hadHit) {
            return BitmapDescriptorFactory.fromResource(R.drawable.amap_marker_place_end);
        }
        return null;
    }
}
