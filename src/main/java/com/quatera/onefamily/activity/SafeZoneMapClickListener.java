/*
 * Lets the user size a safe-zone circle by tapping the map, when the map exists and hasSafeZone is
 * set. Each tap draws a line from the chosen member's centre to the tapped point and sets
 * selectedRadius to that distance. It then draws the circle and places an edge marker. After the
 * first tap isSettingZone stays true, so every later tap calls showCenterMarker before drawing.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quatera.onefamily.R;

import java.util.ArrayList;
import java.util.List;

/*
* 设置地图点击事件
* */

class SafeZoneMapClickListener implements BaiduMap.OnMapClickListener {
    private final LocationSetSafeActivity locationSetSafeActivity;

    SafeZoneMapClickListener(LocationSetSafeActivity activity) {
        locationSetSafeActivity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng ll) {
        if (locationSetSafeActivity.baiduMap != null && locationSetSafeActivity.hasSafeZone) {
            if (locationSetSafeActivity.isSettingZone) {
                locationSetSafeActivity.showCenterMarker();
            }
            // The help panel gives way to the distance panel on the first tap.
            if (locationSetSafeActivity.helpLayout.getVisibility() == View.VISIBLE) {
                locationSetSafeActivity.helpLayout.setVisibility(View.GONE);
            }
            if (locationSetSafeActivity.distanceLayout.getVisibility() == View.GONE) {
                locationSetSafeActivity.distanceLayout.setVisibility(View.VISIBLE);
            }
            locationSetSafeActivity.isSettingZone = true;
            // centerLat and centerLng are strings set by SafeZoneMarkerClickListener when a member
            // is picked, and they are parsed to doubles here.
            LatLng centerLatlng = new LatLng(Double.valueOf(locationSetSafeActivity.centerLat), Double.valueOf(locationSetSafeActivity.centerLng));
            // 绘制点到中心的路线
            List<LatLng> points = new ArrayList<>();
            points.add(centerLatlng);
            points.add(ll);
            OverlayOptions ooPolyline = new PolylineOptions().width(3).color(0xffff0000).points(points);
            locationSetSafeActivity.baiduMap.addOverlay(ooPolyline);
            // 计算距离
            locationSetSafeActivity.selectedRadius = DistanceUtil.getDistance(centerLatlng, ll);
            locationSetSafeActivity.distanceText.setText("围栏距离：" + locationSetSafeActivity.formatDistance(locationSetSafeActivity.selectedRadius / 1000.0) + "公里");
            // 绘制圈
            OverlayOptions ooA = new CircleOptions().fillColor(0x13f7371d)
                    .center(centerLatlng).stroke(new Stroke(1, 0xFFf7371d))
                    .radius((int) locationSetSafeActivity.selectedRadius);
            // The circle radius is the distance cut to whole metres, so 1234.7 becomes 1234.
            locationSetSafeActivity.baiduMap.addOverlay(ooA);
            // 添加边缘点
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.location_dtz);
            OverlayOptions option = new MarkerOptions().position(ll).icon(bd).zIndex(9);
            // The edge marker is titled with zoneRadius. SafeZoneMarkerClickListener compares
            // titles against that value to ignore taps on this marker instead of reading the title
            // as a member index.
            locationSetSafeActivity.marker = (Marker) locationSetSafeActivity.baiduMap.addOverlay(option);
            locationSetSafeActivity.marker.setTitle(String.valueOf(locationSetSafeActivity.zoneRadius));
        }
    }
}
