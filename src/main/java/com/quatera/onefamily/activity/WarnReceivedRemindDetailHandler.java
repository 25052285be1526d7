/*
 * Redraws the reminder detail screen once its data has arrived, signalled by message 1; any other
 * message value is ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

class WarnReceivedRemindDetailHandler extends Handler {
    final WarnReceivedRemindDetailActivity activity;

    WarnReceivedRemindDetailHandler(WarnReceivedRemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.showDetails();
        }
    }
}
