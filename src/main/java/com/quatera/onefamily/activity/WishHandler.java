/*
 * Applies wish-screen results on the main thread by message code, with the group data read from
 * the static groupListInfos. Code 1 refreshes the completed count, level and wish list, and code 2
 * opens the group popup. Code 3 updates the group switch button and its unread dot.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quatera.onefamily.net.response.info2.UserGroupListInfos;

/**
 * 愿望清单接口handler
 */

class WishHandler extends Handler {


    final WishActivity activity;

    WishHandler(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (!TextUtils.isEmpty(activity.wishInfos.data.completeHopeNum)) {
                activity.fwText.setText(activity.wishInfos.data.completeHopeNum);
                // The count text is parsed as the level, so "7" gives level 7 before updateLevel
                // runs; a non-numeric value throws NumberFormatException.
                activity.level = Integer.valueOf(activity.wishInfos.data.completeHopeNum);
                activity.updateLevel();
            }
            activity.adapter.refreshItems();
            activity.adapter.notifyDataSetChanged();
        } else if (msg.what == 2) {
            activity.showGroupPopup();
        } else if (msg.what == 3) {
            // With no list or only one group there is nothing to switch to, so rbt and the dot are
            // left as they are.
            if (WishActivity.groupListInfos.data == null || WishActivity.groupListInfos.data.size() <= 1)
                return;
            if (activity.rbt.getVisibility() == View.INVISIBLE) {
                activity.rbt.setVisibility(View.VISIBLE);
            }
            boolean hadUnread = false;
            for (UserGroupListInfos.UserGroupListInfo info : WishActivity.groupListInfos.data) {
                // Any group with hadUnreadMessage "1" turns the dot on, and the loop checks every
                // group.
                if (info.hadUnreadMessage.equals("1")) {
                    hadUnread = true;
                }
            }
            if (hadUnread) {
                activity.groupPoint.setVisibility(View.VISIBLE);
            } else {
                activity.groupPoint.setVisibility(View.INVISIBLE);
            }
        }
    }
}
