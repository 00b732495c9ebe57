// Stand-in for the Baidu Map SDK's BaiduMap: the state behind a MapView (centre, zoom, the
// overlays added, the info window shown); MapView draws it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    LatLng center;
    float zoom = 12;
    /** A span still to fit, once the view knows its size. */
    LatLng fitSouthwest;
    LatLng fitNortheast;
    InfoWindow infoWindow;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view, LatLng center) {
        this.view = view;
        this.center = center;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.zoom != null) {
            zoom = Math.max(3, Math.min(21, update.zoom));
        }
        if (update.southwest != null && update.northeast != null) {
            fitSouthwest = update.southwest;
            fitNortheast = update.northeast;
        }
        view.mapChanged();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex - b.zIndex;
            }
        });
        view.mapChanged();
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoWindow(window);
    }

    /** Takes every overlay and the info window off the map. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        showInfoWindow(null);
        view.mapChanged();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        view.mapChanged();
    }
}
