/*
 * Baidu map click listener for the safe-zone screen. A tap on the map closes any open info window,
 * and taps on points of interest report false, so they are not handled here.
 */
package com.quatera.onefamily.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class SafeMapClickListener implements BaiduMap.OnMapClickListener {
    final LocationSetSafeActivity activity;

    SafeMapClickListener(LocationSetSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latlng) {
        if (this.activity.baiduMap != null) {
            this.activity.baiduMap.hideInfoWindow();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mappoi) {
        return false;
    }
}
