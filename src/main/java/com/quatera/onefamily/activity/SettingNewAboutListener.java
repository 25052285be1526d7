/*
 * Click handler on the settings screen that starts AboutUsAcitivity. The settings screen is not
 * finished, so it stays beneath.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class SettingNewAboutListener implements View.OnClickListener {

	final SettingNewActivity activity;

	SettingNewAboutListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) { // 关于我们
		Intent intent = new Intent(activity,
				AboutUsAcitivity.class);
		activity.startActivity(intent);
	}

}
