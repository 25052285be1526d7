/*
 * Save button of the safe-zone screen. With hasSafeZone set and a positive selectedRadius, it
 * sends setSafeConfig for the member at selectedIndex, with centerLat, centerLng and the radius as
 * text.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

/*
* 保存按钮事件监听
* */

class SafeZoneSaveListener implements View.OnClickListener {
    private final LocationSetSafeActivity locationSetSafeActivity;

    SafeZoneSaveListener(LocationSetSafeActivity activity) {
        locationSetSafeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (locationSetSafeActivity.hasSafeZone) {
            // The radius is 0 after Clear, and in that case only a toast is shown.
            if (locationSetSafeActivity.selectedRadius <= 0) {
                Toast.makeText(locationSetSafeActivity, "请设置安全围栏的地点", Toast.LENGTH_SHORT).show();
            } else {
                // The radius is sent unrounded, so 1234.7 goes as "1234.7" while the drawn circle
                // uses 1234.
                ApiService.getInstance().setSafeConfig(locationSetSafeActivity, "setSafeConfig", locationSetSafeActivity.loginToken, locationSetSafeActivity.familyGroupId,
                        locationSetSafeActivity.groupInfo.data.userLocation.get(locationSetSafeActivity.selectedIndex).userInfo.userId, locationSetSafeActivity.centerLat, locationSetSafeActivity.centerLng, String.valueOf(locationSetSafeActivity.selectedRadius));
            }
        }
    }
}
