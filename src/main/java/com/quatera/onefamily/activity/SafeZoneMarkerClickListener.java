/*
 * Picks the family member a safe zone is centred on when their marker is tapped. Member markers
 * carry their userLocation index as title, while the edge marker carries zoneRadius and is
 * skipped, as is the current user's own marker. For another member it records selectedIndex and
 * the centre coordinates and fills the info panel. It enables the cancel button only if that
 * member already has a safe-zone radius.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/*
* 标点点击事件监听
* */

class SafeZoneMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final LocationSetSafeActivity locationSetSafeActivity;

    SafeZoneMarkerClickListener(LocationSetSafeActivity activity) {
        locationSetSafeActivity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Title parsing requires every marker on this map to have a numeric title.
        if (Integer.parseInt(marker.getTitle()) != locationSetSafeActivity.zoneRadius) {
            if (!locationSetSafeActivity.currentUserId.equals(locationSetSafeActivity.groupInfo.data.userLocation.get(Integer.parseInt(marker.getTitle())).userInfo.userId)) {
                locationSetSafeActivity.selectedIndex = Integer.parseInt(marker.getTitle());
                // The help panel is replaced by the info panel only on the first pick. Later picks
                // just refresh the panel contents.
                if (locationSetSafeActivity.helpLayout.getVisibility() == View.VISIBLE) {
                    locationSetSafeActivity.helpLayout.setVisibility(View.INVISIBLE);
                    locationSetSafeActivity.infoLayout.setVisibility(View.VISIBLE);
                }
                locationSetSafeActivity.imageLoader.displayImage(locationSetSafeActivity.groupInfo.data.userLocation.get(locationSetSafeActivity.selectedIndex).userInfo.background, locationSetSafeActivity.avatarView, locationSetSafeActivity.displayOptions, locationSetSafeActivity.imageListener);
                // The member's name is held in currentAddress and shown in nameView, with an empty
                // string for a blank name.
                locationSetSafeActivity.currentAddress = locationSetSafeActivity.groupInfo.data.userLocation.get(locationSetSafeActivity.selectedIndex).userInfo.name;
                locationSetSafeActivity.nameView.setText(TextUtils.isEmpty(locationSetSafeActivity.currentAddress) ? "" : locationSetSafeActivity.currentAddress);
                locationSetSafeActivity.centerLat = locationSetSafeActivity.groupInfo.data.userLocation.get(locationSetSafeActivity.selectedIndex).location.lat;
                locationSetSafeActivity.centerLng = locationSetSafeActivity.groupInfo.data.userLocation.get(locationSetSafeActivity.selectedIndex).location.lng;
                // 判断 cancelZone 是否可以点击
                if (locationSetSafeActivity.groupInfo.data.userLocation.get(locationSetSafeActivity.selectedIndex).safeConfig != null && !TextUtils.isEmpty(locationSetSafeActivity.groupInfo.data.userLocation.get(locationSetSafeActivity.selectedIndex).safeConfig.radius)) {
                    locationSetSafeActivity.cancelZoneButton.setEnabled(true);
                } else {
                    locationSetSafeActivity.cancelZoneButton.setEnabled(false);
                }
            }
        }
        return true;
    }
}
