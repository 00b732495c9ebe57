// Stand-in for the Baidu Map SDK's Marker: a picture at one point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class Marker extends Overlay {
    Marker(LatLng position, BitmapDescriptor icon, int zIndex) {
        super(Collections.singletonList(position), icon, zIndex, 0);
    }
}
