/*
 * Handles reminder-screen results on the handler's thread: message 1 rebuilds the member grid, and
 * message 2 shows a toast and closes the screen.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WarnRemindHandler extends Handler {
    final WarnRemindActivity activity;

    WarnRemindHandler(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.updateGridLayout();
        } else if (msg.what == 2) {
            Toast.makeText(activity, "创建提醒成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
