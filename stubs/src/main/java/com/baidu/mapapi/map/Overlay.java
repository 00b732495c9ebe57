// Stand-in for the Baidu Map SDK's Overlay: something drawn on the map, a line through its points
// or, with one point, a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Overlay {
    BaiduMap map;
    final List<LatLng> points;
    final BitmapDescriptor icon;
    final int zIndex;
    final int color;

    Overlay(List<LatLng> points, BitmapDescriptor icon, int zIndex, int color) {
        this.points = new ArrayList<LatLng>(points);
        this.icon = icon;
        this.zIndex = zIndex;
        this.color = color;
    }

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
