/*
 * Reacts to groupSwitch on the reminder main screen. Unchecking does nothing here.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

import com.quatera.onefamily.net.ApiService;

class WarnMainGroupCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final WarnMainActivity activity;

	WarnMainGroupCheckedListener(WarnMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			// A non-empty static list shows the popup at once and still requests the list, tagged
			// "getGroupList_no_show_popu". A null or empty list is only requested, tagged
			// "getGroupList".
			if (WarnMainActivity.groupListInfos.data != null && WarnMainActivity.groupListInfos.data.size() > 0) {
				activity.showGroupPopup();
				// 列表已存在
				ApiService.getInstance().getGroupList(activity, "getGroupList_no_show_popu", activity.userId);
			} else {
				ApiService.getInstance().getGroupList(activity, "getGroupList", activity.userId);
			}
		}
	}

}
