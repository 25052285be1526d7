/*
 * Logout confirmation for the settings screen. It blanks the saved token, user id, group id and
 * group name in the app's private preferences file. It then starts LoginActivity in a new task,
 * finishes the settings screen and calls BaseActivity.finishRegistered with "UserPorfileActivity".
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quatera.onefamily.util.PrefKeys;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final SettingNewActivity activity;

	LogoutConfirmListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each key gets its own editor and a synchronous commit, so all four null writes have
		// completed before LoginActivity is started.
		activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userToken, null).commit();

		activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userId, null).commit();

		activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupId, null).commit();

		activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupName, null).commit();

		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
		BaseActivity.finishRegistered("UserPorfileActivity");
	}
}
