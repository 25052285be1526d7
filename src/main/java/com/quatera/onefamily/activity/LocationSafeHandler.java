/*
 * Main-thread handler for LocationSetSafeActivity that turns message codes into UI updates. Codes
 * 1 and 2 show toasts saying a safe fence was set or deleted. Code 3 writes the user's own new
 * position, myLat and myLng, into the matching entry of groupInfo and then redraws the markers.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quatera.onefamily.net.response.info2.LocationGroupListInfos;
import com.quatera.onefamily.util.DateUtils;

class LocationSafeHandler extends Handler {
    final LocationSetSafeActivity activity;

    LocationSafeHandler(LocationSetSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(this.activity, "设置安全围栏成功", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 2) {
            Toast.makeText(this.activity, "删除安全围栏成功", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 3) {
            // Both coordinates must be non-empty; otherwise the message is ignored and the map
            // keeps the old position.
            if (!TextUtils.isEmpty(this.activity.myLat) && !TextUtils.isEmpty(this.activity.myLng)) {
                // Move the current user's marker to the freshly obtained position
                for (LocationGroupListInfos.UserLocations user : this.activity.groupInfo.data.userLocation) {
                    if (this.activity.currentUserId.equals(user.userInfo.userId)) {
                        user.location.lat = this.activity.myLat;
                        user.location.lng = this.activity.myLng;
                        user.location.time = DateUtils.getCurrentDateTime() + ":00";
                    }
                }
                // resetView runs only when the activity has a safe zone, and always before
                // showAllMarkers.
                if (this.activity.hasSafeZone) {
                    this.activity.resetView();
                }
                this.activity.showAllMarkers();
            }
        }
    }
}
