/*
 * Delete button listener on the sent-reminder detail screen; each click asks ApiService to delete
 * the reminder being shown.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.net.ApiService;

/**
 * 已发送的提醒详情 删除按钮监听器
 */

class WarnSentRemindDetailDeleteListener implements View.OnClickListener {


    final WarnSentRemindDetailActivity activity;

    WarnSentRemindDetailDeleteListener(WarnSentRemindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the activity's login token and remindId under the "deleteRemind" tag, and every
        // click sends a new request.
        ApiService.getInstance().deleteRemind(activity, "deleteRemind", activity.loginToken, activity.remindId);
    }
}
