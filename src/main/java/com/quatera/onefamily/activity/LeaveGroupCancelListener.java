/*
 * Cancel button of the leave-group dialog. Its onClick is empty, so the dialog only closes and the
 * group is kept.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

class LeaveGroupCancelListener implements DialogInterface.OnClickListener {
    final CurrentGroupActivity activity;

    LeaveGroupCancelListener(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
};
