/*
 * Applies reminder-detail results on the main thread. Code 1 fills the recipient grid and then the
 * details, and code 2 confirms a delete.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 已发出的提醒详情接口handler
 */

class WarnSentRemindDetailHandler extends Handler {


    final WarnSentRemindDetailActivity activity;

    WarnSentRemindDetailHandler(WarnSentRemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.fillUserGrid();
            activity.fillDetails();
        } else if (msg.what == 2) {
            Toast.makeText(activity, "删除提醒成功", Toast.LENGTH_SHORT).show();
            // Flags the reminder list to refresh before this screen closes, so the deleted
            // reminder is dropped from it.
            WarnSentRemindActivity.needRefresh = true;
            activity.finish();
        }
    }
}
