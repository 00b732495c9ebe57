// Stand-in for the Baidu Map SDK's overlayutil DrivingRouteOverlay: draws a driving route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends OverlayManager {
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap, 0xFF3385FF);
    }

    public void setData(DrivingRouteLine line) {
        route = line;
    }
}
