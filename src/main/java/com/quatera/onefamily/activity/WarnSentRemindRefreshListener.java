/*
 * Turns pull gestures on the reminder list into getRemindList requests; loadMode values other than
 * 1 and 2 send nothing.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

/**
 * 提醒列表刷新/加载更多 监听器
 */

class WarnSentRemindRefreshListener implements PullToRefreshBase.OnRefreshListener {


    final WarnSentRemindActivity activity;

    WarnSentRemindRefreshListener(WarnSentRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int loadMode) {
        // 2：加载更多，1：下拉刷新
        if (loadMode == 2) {
            // Load-more pages from lastId and sends an empty cursor while lastId is still -1; the
            // _up tag marks the response.
            ApiService.getInstance().getRemindList(activity, "getRemindLists_up", activity.loginToken, activity.familyGroupId, "1", activity.lastId == -1 ? "" : String.valueOf(activity.lastId), String.valueOf(activity.pageSize));
        } else if (loadMode == 1) {
            // Pull-down always sends an empty cursor, whatever lastId holds, under the _down tag.
            ApiService.getInstance().getRemindList(activity, "getRemindLists_down", activity.loginToken, activity.familyGroupId, "1", "", String.valueOf(activity.pageSize));
        }
    }
}
