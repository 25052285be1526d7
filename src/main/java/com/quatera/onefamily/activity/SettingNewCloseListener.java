/*
 * Close button handler for the settings screen. A click only finishes SettingNewActivity.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class SettingNewCloseListener implements View.OnClickListener {

	final SettingNewActivity activity;

	SettingNewCloseListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) { //关闭
		activity.finish();
	}

}
