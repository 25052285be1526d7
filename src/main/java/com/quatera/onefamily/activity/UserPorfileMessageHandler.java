/*
 * Applies results to the profile screen, chosen by msg.what. A value of 1 fills the name, status
 * icon and background image from profile. A value of 2 shows the group popup, and 3 updates the
 * group switch and the unread dot. Any other value does nothing.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quatera.onefamily.R;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;

class UserPorfileMessageHandler extends Handler {

	final UserPorfileActivity activity;

	UserPorfileMessageHandler(UserPorfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.nameView.setText(activity.profile.data.name);
			// An isOnline value of "0" picks the offline avatar. Any other value, such as "1",
			// picks the online one.
			if (activity.profile.data.isOnline.equals("0")) {
				activity.avatarView.setImageResource(R.drawable.self_offline);
			} else {
				activity.avatarView.setImageResource(R.drawable.self_online);
			}
			activity.imageLoader.displayImage(activity.profile.data.background, activity.lineView, activity.imageOptions, activity.imageListener);
		} else if (msg.what == 2) {
			activity.showGroupPopup();
		} else if (msg.what == 3) {
			// With no list, or only one group, the switch and the dot are left as they are.
			if (UserPorfileActivity.groupListInfos.data == null || UserPorfileActivity.groupListInfos.data.size() <= 1) {
				return;
			}
			if (activity.groupSwitch.getVisibility() == View.INVISIBLE) {
				activity.groupSwitch.setVisibility(View.VISIBLE);
			}
			boolean isUnread = false;
			// The loop does not stop early. Any single group with hadUnreadMessage "1" shows the
			// dot; for example, flags "0","1","0" give VISIBLE.
			for (UserGroupListInfos.UserGroupListInfo info : UserPorfileActivity.groupListInfos.data) {
				if (info.hadUnreadMessage.equals("1")) {
					isUnread = true;
				}
			}
			if (isUnread) {
				activity.groupPointView.setVisibility(View.VISIBLE);
			} else {
				activity.groupPointView.setVisibility(View.INVISIBLE);
			}
		}
	}

}
