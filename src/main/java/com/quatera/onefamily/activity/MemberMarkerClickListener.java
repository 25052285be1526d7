/*
 * Shows an info-window card for a tapped family member marker on the location map. The marker
 * title holds the index into locationInfos.data.userLocation. The card shows that member's avatar,
 * name, fix time and distance from the device, placed just above the marker. Tapping the current
 * user's own marker shows nothing, and every tap is reported as handled.
 */
package com.quatera.onefamily.activity;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quatera.onefamily.R;
import com.quatera.onefamily.util.DensityUtil;

/*
* 标点点击
* */

class MemberMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    MemberMarkerClickListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Titles must be numeric indexes set when the markers were added.
        int index = Integer.parseInt(marker.getTitle());
        if (!locationFamilyActivity.locationInfos.data.userLocation.get(index).userInfo.userId.equals(locationFamilyActivity.currentUserId)) {
            View layout = LayoutInflater.from(locationFamilyActivity.getApplicationContext()).inflate(R.layout.location_family_item, null);
            ImageView avatar = (ImageView) layout.findViewById(R.id.tx);
            ImageView orangeMarker = (ImageView) layout.findViewById(R.id.imageView1);
            orangeMarker.setImageResource(R.drawable.location_family_orange_jiaobiao);
            locationFamilyActivity.imageLoader.displayImage(locationFamilyActivity.locationInfos.data.userLocation.get(index).userInfo.background, avatar, locationFamilyActivity.imageOptions, locationFamilyActivity.imageListener);
            RelativeLayout container = (RelativeLayout) layout.findViewById(R.id.layout);
            container.setBackgroundResource(R.drawable.selector_location_family_item_orange_bg);
            TextView name = (TextView) layout.findViewById(R.id.name);
            name.setText(locationFamilyActivity.locationInfos.data.userLocation.get(index).userInfo.name);
            TextView time = (TextView) layout.findViewById(R.id.time);
            String locationTime = locationFamilyActivity.locationInfos.data.userLocation.get(index).location.time;
            // Drops the last three characters, so a stored "10:05:00" is shown as "10:05".
            time.setText("获取时间: " + locationTime.substring(0, locationTime.length() - 3));
            TextView distance = (TextView) layout.findViewById(R.id.distance);
            LatLng llA = new LatLng(Double.valueOf(locationFamilyActivity.locationInfos.data.userLocation.get(index).location.lat), Double.valueOf(locationFamilyActivity.locationInfos.data.userLocation.get(index).location.lng));
            // The device position comes from the activity's latitude and longitude strings, the
            // same values LocationFamilyHandler writes into the current user's entry.
            LatLng llB = new LatLng(Double.valueOf(locationFamilyActivity.latitude), Double.valueOf(locationFamilyActivity.longitude));
            double metres = DistanceUtil.getDistance(llA, llB);
            // DistanceUtil returns metres, which are divided by 1000, so 2500 m is passed to
            // formatDistance as 2.5 kilometres.
            distance.setText("距离我: " + locationFamilyActivity.formatDistance(metres / 1000.0) + "公里");
            LatLng ll = marker.getPosition();
            // The anchor is moved up by 40 dp in screen pixels and mapped back to a coordinate, so
            // the card sits above the marker icon instead of covering it.
            Point point = locationFamilyActivity.baiduMap.getProjection().toScreenLocation(ll);
            point.y -= DensityUtil.dip2px(locationFamilyActivity, 40.0F);
            LatLng llInfo = locationFamilyActivity.baiduMap.getProjection().fromScreenLocation(point);
            LinearLayout viewCache = new LinearLayout(locationFamilyActivity.getApplicationContext());
            // The inflated card is wrapped in a LinearLayout at a fixed 223 by 120 dp, which sets
            // the info window's size.
            viewCache.addView(layout, new AbsListView.LayoutParams(DensityUtil.dip2px(locationFamilyActivity, 223.0F), DensityUtil.dip2px(locationFamilyActivity, 120.0F)));
            locationFamilyActivity.infoWindow = new InfoWindow(viewCache, llInfo, 0);
            locationFamilyActivity.baiduMap.showInfoWindow(locationFamilyActivity.infoWindow);
        }
        // Returning true consumes the click even for the current user's own marker.
        return true;
    }
}
