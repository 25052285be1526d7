/*
 * Turns pull gestures on a family member's wish list into getUncompleteHopeList requests for
 * wishOwnerId, paging by the id of the last loaded hope.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

/**
 * 家人心愿刷新/加载更多 监听器
 */

class WishFamilyRefreshListener implements PullToRefreshBase.OnRefreshListener {


    final WishFamilyActivity activity;

    WishFamilyRefreshListener(WishFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int loadMode) {
        // Stores the mode on the activity first, so code there reading loadMode sees the gesture
        // behind this request.
        activity.loadMode = loadMode;
        // 2：加载更多，1：下拉刷新
        if (loadMode == 2) {
            // Load-more continues after the last loaded hope id, or 0 when no row is loaded.
            String hopeId = "0";
            if (activity.adapter.getCount() > 0) {
                // For example, a last loaded hope with id "88" passes 88 as the paging id;
                // Integer.parseInt throws on a non-numeric id.
                hopeId = activity.familyList.data.hopeList.get(activity.familyList.data.hopeList.size() - 1).id;
            }
            ApiService.getInstance().getUncompleteHopeList(activity, "getUncompleteHopeList", activity.loginToken, activity.familyGroupId, activity.wishOwnerId, Integer.parseInt(hopeId), activity.pageSize);
        } else if (loadMode == 1) {
            // Pull-down resets lastItemId to 0 and asks again from 0.
            activity.lastItemId = 0;
            ApiService.getInstance().getUncompleteHopeList(activity, "getUncompleteHopeList", activity.loginToken, activity.familyGroupId, activity.wishOwnerId, activity.lastItemId, activity.pageSize);
        }
    }
}
