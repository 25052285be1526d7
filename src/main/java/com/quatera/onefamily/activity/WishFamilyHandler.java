/*
 * Applies a family member's wish list result. Code 1 stops the pull-to-refresh animation and
 * redraws the list; other codes are ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 家人心愿列表 接口handler
 */

class WishFamilyHandler extends Handler {


    final WishFamilyActivity activity;

    WishFamilyHandler(WishFamilyActivity activity) {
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
