/*
 * Back button listener for the reminder list screen; a click finishes the activity and returns to
 * the previous screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 提醒列表back监听器
 */

class WarnSentRemindBackListener implements View.OnClickListener {


    final WarnSentRemindActivity activity;

    WarnSentRemindBackListener(WarnSentRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
