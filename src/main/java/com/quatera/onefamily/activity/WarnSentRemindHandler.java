/*
 * Applies a loaded page of sent reminders to the list on the main thread; only code 1 is handled.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 提醒列表接口handler
 */

class WarnSentRemindHandler extends Handler {


    final WarnSentRemindActivity activity;

    WarnSentRemindHandler(WarnSentRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.pullListView.onRefreshComplete();
            if (activity.remindList.data.size() > 0) {
                // A page whose last row has id "21" sets lastId to 21, while an empty page keeps
                // the previous lastId; a non-numeric id throws.
                activity.lastId = Integer.parseInt(activity.remindList.data.get(activity.remindList.data.size() - 1).id);
            }
            activity.adapter.setData(activity.remindList);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
