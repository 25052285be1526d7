/*
 * Callback that calls the activity's showAllMarkers once the Baidu map has finished loading.
 */
package com.quatera.onefamily.activity;

import com.baidu.mapapi.map.BaiduMap;

class SafeMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final LocationSetSafeActivity activity;

    SafeMapLoadedListener(LocationSetSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        this.activity.showAllMarkers();
    }
}
