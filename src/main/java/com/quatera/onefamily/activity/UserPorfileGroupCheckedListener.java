/*
 * Reacts to groupSwitch on the profile screen. Unchecking does nothing here.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

import com.quatera.onefamily.net.ApiService;

class UserPorfileGroupCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final UserPorfileActivity activity;

	UserPorfileGroupCheckedListener(UserPorfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// A non-empty static list shows the popup at once and still requests the list, tagged
			// "getGroupList_no_show_popu". A null or empty list is only requested, tagged
			// "getGroupList".
			if (UserPorfileActivity.groupListInfos.data != null && UserPorfileActivity.groupListInfos.data.size() > 0) {
				activity.showGroupPopup();
				ApiService.getInstance().getGroupList(activity, "getGroupList_no_show_popu", activity.userId);
			} else {
				ApiService.getInstance().getGroupList(activity, "getGroupList", activity.userId);
			}
		}
	}

}
