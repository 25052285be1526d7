/*
 * Do-nothing dialog button listener for SettingNewActivity. A click changes no state and starts
 * nothing.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final SettingNewActivity activity;

	DialogCancelListener(SettingNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
