/*
 * Handles every message the same way, whatever its what value, by toasting a publish success and
 * closing JrggActivity. It must only receive the success message.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PublishNoticeHandler extends Handler {
    private final JrggActivity jrggActivity;

    PublishNoticeHandler(JrggActivity activity) {
        jrggActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(jrggActivity, "发布公告成功", Toast.LENGTH_SHORT).show();
        jrggActivity.finish();
    }
}
