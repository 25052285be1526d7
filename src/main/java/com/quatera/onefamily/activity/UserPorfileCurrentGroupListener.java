/*
 * Click handler on the profile screen for the current family group entry.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class UserPorfileCurrentGroupListener implements View.OnClickListener {


    final UserPorfileActivity activity;
    
    UserPorfileCurrentGroupListener(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) { // 当前家庭圈
		// An empty or null familyGroupId means no group is set. In that case a short toast is
		// shown instead of opening CurrentGroupActivity.
		if (!TextUtils.isEmpty(activity.familyGroupId)) {
			Intent intent = new Intent();
			intent.setClass(activity, CurrentGroupActivity.class);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请先加入家庭圈", Toast.LENGTH_SHORT).show();
		}
	}


}
