// Stand-in for the Baidu Map SDK's MarkerOptions: where a marker goes and how it looks. The
// stand-in map does not drag markers, so draggable changes nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Overlay build() {
        if (position == null) {
            throw new IllegalStateException("a marker needs a position");
        }
        return new Marker(position, icon, zIndex);
    }
}
