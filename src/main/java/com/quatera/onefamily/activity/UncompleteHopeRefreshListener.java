/*
 * On pull-to-refresh, asks ApiService for uncompleted wishes using the activity's token, family
 * group, wish owner, last item id and page size. The refreshView argument is ignored.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

class UncompleteHopeRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final WishFamilyActivity activity;
    
    UncompleteHopeRefreshListener(WishFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int refreshView) {
        // lastItemId and pageSize are read at each refresh, so the activity must update them
        // between pages.
        ApiService.getInstance().getUncompleteHopeList(activity, "getUncompleteHopeList", activity.loginToken, activity.familyGroupId, activity.wishOwnerId, activity.lastItemId, activity.pageSize);
    }
}
