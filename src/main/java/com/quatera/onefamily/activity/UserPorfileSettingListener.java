/*
 * Click handler on the profile screen that starts SettingNewActivity. The profile screen is not
 * finished and stays beneath it.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class UserPorfileSettingListener implements View.OnClickListener {


    final UserPorfileActivity activity;
    
    UserPorfileSettingListener(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) { //设置
		Intent intent = new Intent();
		intent.setClass(activity,SettingNewActivity.class);
		activity.startActivity(intent);
	}

}
