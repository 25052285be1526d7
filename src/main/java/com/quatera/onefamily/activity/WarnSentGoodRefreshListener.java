/*
 * Maps pull-to-refresh gestures on the sent-greetings list to greeting list requests.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

class WarnSentGoodRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final WarnSentGoodActivity activity;

    WarnSentGoodRefreshListener(WarnSentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int directionType) {
        // 2 loads the page after the last loaded id, 1 reloads from the start
        if (directionType == 2) {
            // A lastId of -1 means nothing has loaded, so the cursor is empty. The fourth argument
            // is "1" here where the received-greetings listener passes "0". Other direction values
            // send no request.
            ApiService.getInstance().getGreetingList(activity, "getGreetingLists_up", activity.loginToken, activity.familyGroupId,
                    "1", activity.lastId == -1 ? "" : String.valueOf(activity.lastId), String.valueOf(activity.pageSize));
        } else if (directionType == 1) {
            ApiService.getInstance().getGreetingList(activity, "getGreetingLists_down", activity.loginToken, activity.familyGroupId,
                    "1", "", String.valueOf(activity.pageSize));
        }
    }
}
