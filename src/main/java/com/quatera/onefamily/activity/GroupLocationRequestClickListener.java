/*
 * Click handler on the safe-zone screen that requests the group's member locations again from the
 * server, using the activity's login token and family group id with tag "getGroupLocationList".
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.net.ApiService;

class GroupLocationRequestClickListener implements View.OnClickListener {
    final LocationSetSafeActivity activity;

    GroupLocationRequestClickListener(LocationSetSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApiService.getInstance().getGroupLocationList(this.activity, "getGroupLocationList", this.activity.loginToken, this.activity.familyGroupId);
    }
}
