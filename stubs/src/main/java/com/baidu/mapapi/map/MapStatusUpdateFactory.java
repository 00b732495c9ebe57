// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory: makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(zoom, null, null);
    }

    /** Centres the map on the box between the two corners and zooms so that it fits. */
    public static MapStatusUpdate newLatLngBounds(LatLng southwest, LatLng northeast) {
        return new MapStatusUpdate(null, southwest, northeast);
    }
}
