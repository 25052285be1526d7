/*
 * Clear button of the safe-zone screen. When hasSafeZone is set, it zeroes selectedRadius, empties
 * the distance label and calls showCenterMarker. A radius of 0 then makes SafeZoneSaveListener
 * refuse to save.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/*
* 清除按钮事件监听
* */

class SafeZoneClearListener implements View.OnClickListener {
    private final LocationSetSafeActivity locationSetSafeActivity;

    SafeZoneClearListener(LocationSetSafeActivity activity) {
        locationSetSafeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (locationSetSafeActivity.hasSafeZone) {
            locationSetSafeActivity.selectedRadius = 0;
            locationSetSafeActivity.distanceText.setText("");
            locationSetSafeActivity.showCenterMarker();
        }
    }
}
