/*
 * Reacts to the family-group toggle being checked by showing the group popup and fetching the
 * user's group list; unchecking does nothing here.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

import com.quatera.onefamily.net.ApiService;

/**
 * 获取家庭圈列表请求的监听器
 */

class WishGroupCheckListener implements CompoundButton.OnCheckedChangeListener {


    final WishActivity activity;

    WishGroupCheckListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (WishActivity.groupListInfos.data != null && WishActivity.groupListInfos.data.size() > 0) {
                // With a cached list, the popup opens at once from the static groupListInfos, and
                // the list is then refetched under the getGroupList_no_show_popu tag.
                activity.showGroupPopup();
                ApiService.getInstance().getGroupList(activity, "getGroupList_no_show_popu", activity.userId);
            } else {
                // With no cached groups, only the getGroupList request is sent, and no popup is
                // shown from here.
                ApiService.getInstance().getGroupList(activity, "getGroupList", activity.userId);
            }

        }
    }
}
