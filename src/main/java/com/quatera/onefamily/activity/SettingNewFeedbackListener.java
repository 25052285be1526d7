/*
 * Click handler on the settings screen that starts UserFankuiActivity for feedback. The settings
 * screen is not finished and stays running.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class SettingNewFeedbackListener implements View.OnClickListener {

	final SettingNewActivity activity;

	SettingNewFeedbackListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				UserFankuiActivity.class); // 跳转到用户反馈页面
		activity.startActivity(intent);
	}

}
