// Stand-in for the Baidu search SDK's RouteLine: a planned route, kept as the points it passes.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class RouteLine {
    private final List<LatLng> points;

    protected RouteLine(List<LatLng> points) {
        this.points = Collections.unmodifiableList(points);
    }

    /** The route from its start to its end. */
    public List<LatLng> getPoints() {
        return points;
    }
}
