/*
 * Closes the reminder detail screen when its back control is tapped.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnReceivedRemindDetailBackListener implements View.OnClickListener {
    final WarnReceivedRemindDetailActivity activity;

    WarnReceivedRemindDetailBackListener(WarnReceivedRemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
