// Stand-in for the Baidu Map SDK's PolylineOptions: a line through points (used by the route
// overlays of overlayutil).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<LatLng>();
    private int color = 0xFF3385FF;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay build() {
        if (points.size() < 2) {
            throw new IllegalStateException("a line needs two points");
        }
        return new Overlay(points, null, 0, color);
    }
}
