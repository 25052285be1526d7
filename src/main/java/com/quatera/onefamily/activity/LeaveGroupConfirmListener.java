/*
 * Confirm button of the leave-group dialog: asks ApiService, under the tag leaveGroup, to leave
 * the activity's current family group, passing the login token.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

import com.quatera.onefamily.net.ApiService;

class LeaveGroupConfirmListener implements DialogInterface.OnClickListener {
    final CurrentGroupActivity activity;

    LeaveGroupConfirmListener(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiService.getInstance().leaveGroup(activity, "leaveGroup", activity.loginToken, activity.familyGroupId);
    }
};
