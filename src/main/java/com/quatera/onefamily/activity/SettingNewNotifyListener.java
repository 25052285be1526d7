/*
 * Click handler that starts SetNotifyActivity over the settings screen. It passes no extras and
 * does not finish settings.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class SettingNewNotifyListener implements View.OnClickListener {


	final SettingNewActivity activity;
	SettingNewNotifyListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity,SetNotifyActivity.class);
		activity.startActivity(intent);
		
	}


}
