/*
 * Map tap handler for LocationFamilyActivity that hides any open info window, such as the member
 * card from MemberMarkerClickListener. POI taps return false and do nothing.
 */
package com.quatera.onefamily.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/*
* 图上点击事件
* */

class LocationFamilyMapClickListener implements BaiduMap.OnMapClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    LocationFamilyMapClickListener(LocationFamilyActivity activity) {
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
