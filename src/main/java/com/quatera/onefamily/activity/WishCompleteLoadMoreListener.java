/*
 * Refresh listener for the completed-wishes list that ignores loadMode. It always requests
 * pageSize items from the activity's lastItemId under the getCompleteHopeList tag.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

/**
 * 已完成心愿列表刷新/加载更多 监听器
 */

class WishCompleteLoadMoreListener implements PullToRefreshBase.OnRefreshListener {


    final WishCompleteActivity activity;

    WishCompleteLoadMoreListener(WishCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int loadMode) {
        ApiService.getInstance().getCompleteHopeList(activity, "getCompleteHopeList", activity.loginToken, activity.familyGroupId, activity.lastItemId, activity.pageSize);
    }
}
