/*
 * Applies results to the reminder main screen, chosen by msg.what. A value of 1 sets the two
 * unread count badges from remindInfo. A value of 2 shows the group popup, and 3 updates the group
 * switch and the unread dot. Any other value does nothing.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quatera.onefamily.net.response.info2.UserGroupListInfos;

class WarnMainMessageHandler extends Handler {

	final WarnMainActivity activity;

	WarnMainMessageHandler(WarnMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 未读小红点
			if (TextUtils.isEmpty(activity.remindInfo.data.unreadGreetingNum) || activity.remindInfo.data.unreadGreetingNum.equals("0")) {
				activity.waNumsView.setVisibility(View.GONE);
			} else {
				activity.waNumsView.setVisibility(View.VISIBLE);
				activity.waNumsView.setText(activity.remindInfo.data.unreadGreetingNum);
			}
			// Remind counts follow the same rule on their own badge, so one badge can show while
			// the other is hidden.
			if (TextUtils.isEmpty(activity.remindInfo.data.unreadRemindNum) || activity.remindInfo.data.unreadRemindNum.equals("0")) {
				activity.txNumsView.setVisibility(View.GONE);
			} else {
				activity.txNumsView.setVisibility(View.VISIBLE);
				activity.txNumsView.setText(activity.remindInfo.data.unreadRemindNum);
			}
		} else if (msg.what == 2) {
			activity.showGroupPopup();
		} else if (msg.what == 3) {
			// With no list, or only one group, the switch and the dot are left untouched.
			if (WarnMainActivity.groupListInfos.data == null || WarnMainActivity.groupListInfos.data.size() <= 1) {
				return;
			}
			if (activity.groupSwitch.getVisibility() == View.INVISIBLE) {
				activity.groupSwitch.setVisibility(View.VISIBLE);
			}
			boolean isUnread = false;
			// The scan covers every group. One hadUnreadMessage of "1" anywhere is enough to show
			// the dot.
			for (UserGroupListInfos.UserGroupListInfo info : WarnMainActivity.groupListInfos.data) {
				if (info.hadUnreadMessage.equals("1")) {
					isUnread = true;
				}
			}
			if (isUnread == true) {
				activity.groupPointView.setVisibility(View.VISIBLE);
			} else {
				activity.groupPointView.setVisibility(View.INVISIBLE);
			}
		}
	}

}
