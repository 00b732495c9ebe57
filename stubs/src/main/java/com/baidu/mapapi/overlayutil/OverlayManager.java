// Stand-in for the route overlay base of the Baidu Map SDK's overlayutil: draws one route line on
// a BaiduMap as a line with a start and an end marker. Subclasses may supply the two marker
// pictures; without them the map draws plain dots.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private final List<Overlay> added = new ArrayList<Overlay>();
    private final int color;
    RouteLine route;

    OverlayManager(BaiduMap baiduMap, int color) {
        this.baiduMap = baiduMap;
        this.color = color;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** Replaces what this overlay drew before with the current route. */
    public final void addToMap() {
        for (Overlay o : added) {
            o.remove();
        }
        added.clear();
        if (route == null) {
            return;
        }
        List<LatLng> points = route.getPoints();
        added.add(baiduMap.addOverlay(new PolylineOptions().points(points).color(color)));
        added.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(getStartMarker()).zIndex(10)));
        added.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(getTerminalMarker()).zIndex(10)));
    }

    /** Moves and zooms the map so that the whole route shows. */
    public final void zoomToSpan() {
        if (route == null) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng p : route.getPoints()) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    /** A tap on one of this route's markers is taken (nothing more happens); others pass on. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return added.contains(marker);
    }
}
