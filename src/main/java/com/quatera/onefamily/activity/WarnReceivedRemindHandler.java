/*
 * Applies a loaded page of received reminders to the list on the handler's thread when message 1
 * arrives.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

class WarnReceivedRemindHandler extends Handler {
    final WarnReceivedRemindActivity activity;

    WarnReceivedRemindHandler(WarnReceivedRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Refresh state is reset here even when the page is empty or has no data.
            activity.pullToRefreshList.onRefreshComplete();
            // A null or empty page leaves both the paging cursor and the shown list unchanged, so
            // the previous rows stay visible; otherwise the last id, which must be a decimal
            // integer, becomes the next offset.
            if (activity.listInfos != null && activity.listInfos.data != null && activity.listInfos.data.size() > 0) {
                activity.offset = Integer.parseInt(activity.listInfos.data.get(activity.listInfos.data.size() - 1).id);
                activity.adapter.setData(activity.listInfos);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
