/*
 * Closes the received-reminders list screen when its back control is tapped.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnReceivedRemindBackListener implements View.OnClickListener {

    final WarnReceivedRemindActivity activity;

    WarnReceivedRemindBackListener(WarnReceivedRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
