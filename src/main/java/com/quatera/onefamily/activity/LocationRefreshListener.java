/*
 * Refresh button for LocationFamilyActivity. It resets the two load flags, asks the location
 * client for a new fix (starting it if it is not running) and refetches the group's member
 * locations.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.net.ApiService;

/*
* 刷新列表
* */

class LocationRefreshListener implements View.OnClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    LocationRefreshListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // With both flags cleared, LocationSetSafeOpenListener refuses to open the safe-zone
        // screen until they are set true again.
        locationFamilyActivity.hasGroupList = false;
        locationFamilyActivity.hasLocation = false;
        if (locationFamilyActivity.locationClient != null && locationFamilyActivity.locationClient.isStarted()) {
            locationFamilyActivity.locationClient.requestLocation();
        } else {
            locationFamilyActivity.locationClient.start();
        }
        ApiService.getInstance().getGroupLocationList(locationFamilyActivity, "getGroupLocationList", locationFamilyActivity.loginToken, locationFamilyActivity.familyGroupId);
    }
}
