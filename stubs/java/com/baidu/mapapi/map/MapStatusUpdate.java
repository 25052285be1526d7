// Stand-in for the Baidu map SDK's MapStatusUpdate: a new centre (with an optional zoom, NaN when
// unchanged) or a box to fit; made by MapStatusUpdateFactory and applied by BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
