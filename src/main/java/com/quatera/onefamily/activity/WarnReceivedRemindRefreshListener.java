/*
 * Maps pull-to-refresh gestures on the received-reminders list to reminder list requests, each
 * direction with its own request name string.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

class WarnReceivedRemindRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final WarnReceivedRemindActivity activity;

    WarnReceivedRemindRefreshListener(WarnReceivedRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int directionType) {
        // 2 loads the page after the last loaded id, 1 reloads from the start
        if (directionType == 2) {
            // An offset of -1 means no page has been loaded, so an empty cursor is sent; otherwise
            // the offset is sent as text, e.g. "42". Direction values other than 1 and 2 send
            // nothing.
            ApiService.getInstance().getRemindList(activity, "getRemindLists_up", activity.loginToken, activity.familyGroupId,
                    "0", activity.offset == -1 ? "" : String.valueOf(activity.offset), String.valueOf(activity.pageSize));
        } else if (directionType == 1) {
            ApiService.getInstance().getRemindList(activity, "getRemindLists_down", activity.loginToken, activity.familyGroupId,
                    "0", "", String.valueOf(activity.pageSize));
        }
    }
}
