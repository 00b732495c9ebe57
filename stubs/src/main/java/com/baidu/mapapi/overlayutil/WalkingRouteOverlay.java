// Stand-in for the Baidu Map SDK's overlayutil WalkingRouteOverlay: draws a walking route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends OverlayManager {
    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap, 0xFF2BAF5A);
    }

    public void setData(WalkingRouteLine line) {
        route = line;
    }
}
