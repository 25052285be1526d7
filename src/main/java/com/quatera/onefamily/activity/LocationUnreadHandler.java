/*
 * Handler that, on message code 1, has the activity's adapter reload its data and then notify the
 * list so the rows are redrawn; other codes are ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

class LocationUnreadHandler extends Handler {
    final LocationUnreadActivity activity;

    LocationUnreadHandler(LocationUnreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.activity.adapter.reloadData();
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
