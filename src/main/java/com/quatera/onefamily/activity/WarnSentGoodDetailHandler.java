/*
 * Fills the good-thing detail screen once its data arrives; only code 1 is handled and other codes
 * do nothing.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 好东西详情 接口handler
 */

class WarnSentGoodDetailHandler extends Handler {


    final WarnSentGoodDetailActivity activity;

    WarnSentGoodDetailHandler(WarnSentGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.refreshUserGrid();
            activity.contentView.setText(activity.detailInfos.data.content);
            // Drops the last three characters of createTime and turns every '-' into '.', so a
            // 19-character value is shown as 16 characters.
            activity.startTimeView.setText(activity.detailInfos.data.createTime.substring(0, activity.detailInfos.data.createTime.length() - 3).replace("-", "."));
        }
    }
}
