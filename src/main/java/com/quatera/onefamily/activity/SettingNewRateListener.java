package com.quatera.onefamily.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store listing so the user can rate it.
 */
class SettingNewRateListener implements View.OnClickListener {


	final SettingNewActivity activity;
	SettingNewRateListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The market scheme is handed to whatever app on the device handles store links, keyed by
		// this package name.
		Uri uri = Uri.parse("market://details?id="+activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Starts the store listing as its own task rather than on top of settings.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}


}
