/*
 * Click handler on the safe-zone screen that asks ApiService to delete the safe zone of the member
 * chosen by selectedIndex in the activity's location list, passing the activity and the tag
 * "deleteSafeConfig".
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;

import com.quatera.onefamily.net.ApiService;

class DeleteSafeConfigClickListener implements View.OnClickListener {
    final LocationSetSafeActivity activity;

    DeleteSafeConfigClickListener(LocationSetSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only members that already have a safe zone can have it removed
        if (this.activity.groupInfo.data.userLocation.get(this.activity.selectedIndex).safeConfig != null && !TextUtils.isEmpty(this.activity.groupInfo.data.userLocation.get(this.activity.selectedIndex).safeConfig.lat)) {
            // The request is keyed by login token, family group id and the selected member's
            // userId; selectedIndex must be a valid index into userLocation, or get() throws.
            ApiService.getInstance().deleteSafeConfig(this.activity, "deleteSafeConfig", this.activity.loginToken, this.activity.familyGroupId, this.activity.groupInfo.data.userLocation.get(this.activity.selectedIndex).userInfo.userId);
        }
    }
}
