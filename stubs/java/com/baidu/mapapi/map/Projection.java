// Stand-in for the Baidu map SDK's Projection: converts between LatLng and screen points linearly
// around the map's centre (the view's middle pixel), at the map's current degrees per pixel.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * Latitude is linear here, unlike the SDK's Mercator map.
     */
    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (p.longitude - map.center.longitude) / map.degPerPx),
                (int) Math.round(map.view.getHeight() / 2.0 - (p.latitude - map.center.latitude) / map.degPerPx));
    }

    public LatLng fromScreenLocation(Point p) {
        return new LatLng(map.center.latitude - (p.y - map.view.getHeight() / 2.0) * map.degPerPx,
                map.center.longitude + (p.x - map.view.getWidth() / 2.0) * map.degPerPx);
    }
}
