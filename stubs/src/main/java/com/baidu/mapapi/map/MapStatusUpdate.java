// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of zoom, or a span to fit on screen.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final Float zoom;
    final LatLng southwest;
    final LatLng northeast;

    MapStatusUpdate(Float zoom, LatLng southwest, LatLng northeast) {
        this.zoom = zoom;
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
