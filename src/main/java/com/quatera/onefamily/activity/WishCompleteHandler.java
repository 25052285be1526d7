/*
 * Applies a completed-wish list result on the main thread. Code 1 ends the pull-to-refresh
 * animation and redraws the rows from the adapter's data; other codes are ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 已完成心愿列表接口handler
 */

class WishCompleteHandler extends Handler {


    final WishCompleteActivity activity;

    WishCompleteHandler(WishCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.pullRefreshListView.onRefreshComplete();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
