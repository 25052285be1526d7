/*
 * Handles a tap on a group in the family-group popup. It switches to that group only when the
 * network is up and the group differs from the current one.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.util.DeviceUtil;

/**
 * 选择家庭圈
 */

class WishGroupSelectListener implements View.OnClickListener {


    final WishActivity activity;

    WishGroupSelectListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DeviceUtil.isNetworkConnected(activity)) {
            // Each row's view tag holds its index in groupListInfos.data as text, so a tag of "2"
            // selects the third group.
            int position = Integer.parseInt(v.getTag().toString());
            if (!activity.familyGroupId.equals(WishActivity.groupListInfos.data.get(position).groupId)) {
                activity.saveGroup(WishActivity.groupListInfos.data.get(position).groupId, WishActivity.groupListInfos.data.get(position).groupName);
            }
        } else {
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
        }
        // The popup closes in every case, including on network failure and when the current group
        // is tapped.
        activity.groupPopup.dismiss();
    }
}
