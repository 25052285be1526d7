// Stand-in for the Baidu map SDK's OverlayOptions: the description of something to draw on the map;
// BaiduMap.addOverlay turns it into the Overlay it keeps.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    Overlay create() {
        return new Overlay(this);
    }
}
