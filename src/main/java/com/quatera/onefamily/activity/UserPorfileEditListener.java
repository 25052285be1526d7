/*
 * Click handler that opens ModifyUserPorfileActivity. It passes the current name and background as
 * the "name" and "url" extras.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class UserPorfileEditListener implements View.OnClickListener {


    final UserPorfileActivity activity;
    
    UserPorfileEditListener(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) { // 编辑资料
		Intent intent = new Intent(activity, ModifyUserPorfileActivity.class);
		// When profile is null, both extras are sent as empty strings instead of being read from
		// profile.data.
		intent.putExtra("name", (activity.profile != null) ? activity.profile.data.name : "");
		intent.putExtra("url", (activity.profile != null) ? activity.profile.data.background : "");
		activity.startActivity(intent);
	}

}
