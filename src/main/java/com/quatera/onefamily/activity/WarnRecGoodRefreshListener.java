/*
 * Maps pull-to-refresh gestures on the received-greetings list to greeting list requests, each
 * direction sending its own request name string.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

class WarnRecGoodRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final WarnRecGoodActivity activity;

    WarnRecGoodRefreshListener(WarnRecGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int direction) {
        // 2 loads the page after the last loaded id, 1 reloads from the start
        if (direction == 2) {
            // An offset of -1 means nothing has loaded yet, so an empty cursor is sent; e.g.
            // offset 42 is sent as "42". The fourth argument is "0" here and "1" in
            // WarnSentGoodRefreshListener. Other direction values send no request.
            ApiService.getInstance().getGreetingList(activity, "getGreetingLists_up", activity.loginToken, activity.familyGroupId, "0", activity.offset == -1 ? "" : String.valueOf(activity.offset), String.valueOf(activity.pageSize));
        } else if (direction == 1) {
            ApiService.getInstance().getGreetingList(activity, "getGreetingLists_down", activity.loginToken, activity.familyGroupId, "0", "", String.valueOf(activity.pageSize));
        }
    }
}
