/*
 * Row click handler in the profile screen's group popup. It switches to the chosen family group.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.util.DeviceUtil;

class UserPorfileGroupPickListener implements View.OnClickListener {


	final UserPorfileActivity activity;

	UserPorfileGroupPickListener(UserPorfileActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		// 切换用户家庭圈
		if (DeviceUtil.isNetworkConnected(activity)) {
			// Each row's tag holds its position in the static groupListInfos.data as text; for
			// example, "2" picks the third group.
			int index = Integer.parseInt(view.getTag().toString());
			// Picking the group already in use skips saveGroupAndLoad.
			if (!activity.familyGroupId.equals(UserPorfileActivity.groupListInfos.data.get(index).groupId)) {
				activity.saveGroupAndLoad(UserPorfileActivity.groupListInfos.data.get(index).groupId, UserPorfileActivity.groupListInfos.data.get(index).groupName);
			}
		} else {
			Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
		}
		// The popup is dismissed in every case, including when offline or when the same group was
		// picked.
		activity.groupPopup.dismiss();
	}

}
