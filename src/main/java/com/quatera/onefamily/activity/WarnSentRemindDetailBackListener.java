/*
 * Back button listener for the reminder detail screen; a click finishes the activity and returns
 * to the screen that opened it.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 提醒详情back监听器
 */

class WarnSentRemindDetailBackListener implements View.OnClickListener {


    final WarnSentRemindDetailActivity activity;

    WarnSentRemindDetailBackListener(WarnSentRemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
