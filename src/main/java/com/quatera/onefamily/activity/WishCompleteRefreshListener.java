/*
 * Turns pull gestures on the completed-wishes list into getCompleteHopeList requests, paging by
 * the id of the last loaded wish.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

/**
 * 已完成心愿刷新/加载更多 监听器
 */

class WishCompleteRefreshListener implements PullToRefreshBase.OnRefreshListener {


    final WishCompleteActivity activity;

    WishCompleteRefreshListener(WishCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int loadMode) {
        // Stores the mode on the activity before any request is sent, so code there reading
        // loadMode sees the gesture behind this request.
        activity.loadMode = loadMode;
        // 2：加载更多，1：下拉刷新
        if (loadMode == 2) {
            // Load-more pages from the last loaded item's id, or 0 while no row is loaded.
            String hopeId = "0";
            if (activity.adapter.getCount() > 0) {
                // For example, a last row with id "57" passes 57 as the paging id; a non-numeric
                // id makes Integer.parseInt throw.
                hopeId = activity.completeList.data.get(activity.completeList.data.size() - 1).id;
            }
            ApiService.getInstance().getCompleteHopeList(activity, "getCompleteHopeList", activity.loginToken, activity.familyGroupId, Integer.parseInt(hopeId), activity.pageSize);
        } else if (loadMode == 1) {
            // Pull-down resets lastItemId to 0 and requests from 0.
            activity.lastItemId = 0;
            ApiService.getInstance().getCompleteHopeList(activity, "getCompleteHopeList", activity.loginToken, activity.familyGroupId, activity.lastItemId, activity.pageSize);
        }
    }
}
