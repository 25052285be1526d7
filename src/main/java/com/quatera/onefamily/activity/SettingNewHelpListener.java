/*
 * Click handler that opens HelpActivity from the settings screen. Settings is not finished, so
 * pressing back returns to it.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class SettingNewHelpListener implements View.OnClickListener {

	final SettingNewActivity activity;

	SettingNewHelpListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, HelpActivity.class);
		activity.startActivity(intent);

	}

}
