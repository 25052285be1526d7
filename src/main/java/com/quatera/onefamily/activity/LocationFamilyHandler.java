/*
 * Applies server results to LocationFamilyActivity's map screen by message code. Code 1 merges
 * member locations with the device's own fix and sets admin controls and the unread badge. Code 2
 * opens the group popup, code 3 shows the group toggle and its unread dot, and code 4 redraws the
 * map. Code 1 also posts code 4 to the activity's handler after 1500 ms, so the map is drawn again
 * after the first refresh.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quatera.onefamily.net.response.info2.LocationGroupListInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.DateUtils;

class LocationFamilyHandler extends Handler {
    private final LocationFamilyActivity locationFamilyActivity;

    LocationFamilyHandler(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // 更新Map
            if (locationFamilyActivity.locationInfos.data.userLocation != null) {
                // Only when the device has its own fix is the current user's entry overwritten
                // with it, in place of the position from the server response.
                if (!TextUtils.isEmpty(locationFamilyActivity.latitude) && !TextUtils.isEmpty(locationFamilyActivity.longitude)) {
                    for (LocationGroupListInfos.UserLocations user : locationFamilyActivity.locationInfos.data.userLocation) {
                        if (locationFamilyActivity.currentUserId.equals(user.userInfo.userId)) {
                            user.location.lat = locationFamilyActivity.latitude;
                            user.location.lng = locationFamilyActivity.longitude;
                            // MemberMarkerClickListener drops the last three characters of any
                            // time it shows, so this ":00" suffix is what gets cut from the local
                            // entry.
                            user.location.time = DateUtils.getCurrentDateTime() + ":00";
                        }
                    }
                    locationFamilyActivity.refreshMap();
                }
                // Admin controls are only switched on here. An isAdmin of "1" shows the left
                // button and sets showSafeZone, and neither is reset in this handler.
                for (LocationGroupListInfos.UserLocations user : locationFamilyActivity.locationInfos.data.userLocation) {
                    if (user.userInfo.userId.equals(locationFamilyActivity.currentUserId)) {
                        if (user.userInfo.isAdmin.equals("1")) {
                            locationFamilyActivity.leftButton.setVisibility(View.VISIBLE);
                            locationFamilyActivity.showSafeZone = true;
                        }
                    }
                }
                // 刷新地图
                locationFamilyActivity.handler.sendEmptyMessageDelayed(4, 1500);
            } else {
                // With no member locations, all overlays are cleared and no delayed redraw is
                // scheduled.
                locationFamilyActivity.baiduMap.clear();
            }
            // 未读信息
            if (!TextUtils.isEmpty(locationFamilyActivity.locationInfos.data.unreadSafeInfo.num)) {
                // The badge appears only when num parses to more than zero. For zero it is left as
                // it was.
                int count = Integer.valueOf(locationFamilyActivity.locationInfos.data.unreadSafeInfo.num);
                if (count > 0) {
                    locationFamilyActivity.unreadLayout.setVisibility(View.VISIBLE);
                    locationFamilyActivity.unreadCountView.setText(locationFamilyActivity.locationInfos.data.unreadSafeInfo.num);
                    locationFamilyActivity.imageLoader.displayImage(locationFamilyActivity.locationInfos.data.unreadSafeInfo.userInfo.background, locationFamilyActivity.avatarView, locationFamilyActivity.imageOptions, locationFamilyActivity.imageListener);
                }
            }
        } else if (msg.what == 2) {
            locationFamilyActivity.showGroupPopup();
        } else if (msg.what == 3) {
            // With fewer than two groups there is nothing to switch to, so the toggle and the dot
            // stay untouched.
            if (LocationFamilyActivity.groupListInfos.data == null || LocationFamilyActivity.groupListInfos.data.size() <= 1) {
                return;
            }
            if (locationFamilyActivity.toggleButton.getVisibility() == View.INVISIBLE) {
                locationFamilyActivity.toggleButton.setVisibility(View.VISIBLE);
            }
            boolean hadUnread = false;
            // The dot shows if any group reports a hadUnreadMessage of "1".
            for (UserGroupListInfos.UserGroupListInfo info : LocationFamilyActivity.groupListInfos.data) {
                if (info.hadUnreadMessage.equals("1")) {
                    hadUnread = true;
                }
            }
            if (hadUnread) {
                locationFamilyActivity.groupPointView.setVisibility(View.VISIBLE);
            } else {
                locationFamilyActivity.groupPointView.setVisibility(View.INVISIBLE);
            }
        } else if (msg.what == 4) {
            locationFamilyActivity.refreshMap();
        }
    }
}
