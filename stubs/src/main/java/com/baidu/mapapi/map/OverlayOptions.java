// Stand-in for the Baidu Map SDK's OverlayOptions: what to draw, given to BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
