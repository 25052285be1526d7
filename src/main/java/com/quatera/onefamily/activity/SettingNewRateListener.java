package com.quatera.onefamily.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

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
		// On a phone with no app for store links a notice shows and the settings screen stays.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
		}
	}


}
