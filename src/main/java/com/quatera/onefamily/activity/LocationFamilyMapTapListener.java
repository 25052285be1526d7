/*
 * Behaves the same as LocationFamilyMapClickListener. Any map tap hides the info window when
 * baiduMap is set, and POI taps return false with no action.
 */
package com.quatera.onefamily.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/*
* 地图单击事件监听函数
* */

class LocationFamilyMapTapListener implements BaiduMap.OnMapClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    LocationFamilyMapTapListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 点击地图的时候，隐藏气泡
        if (locationFamilyActivity.baiduMap != null) {
            locationFamilyActivity.baiduMap.hideInfoWindow();
        }
    }
}
