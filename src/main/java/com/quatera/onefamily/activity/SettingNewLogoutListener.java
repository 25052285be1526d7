/*
 * Logout row handler on the settings screen. It only asks the activity to show its logout dialog
 * and leaves confirmation to that dialog.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 设置
 */
class SettingNewLogoutListener implements View.OnClickListener {
	

	final SettingNewActivity activity;

	SettingNewLogoutListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		
		activity.showLogoutDialog();
		
	}
	
}
