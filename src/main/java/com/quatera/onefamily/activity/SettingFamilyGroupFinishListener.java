/*
 * Click handler that finishes the SettingFamilyGroup screen it was built with and does nothing
 * else.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class SettingFamilyGroupFinishListener implements View.OnClickListener {
	final SettingFamilyGroup group;

    SettingFamilyGroupFinishListener(SettingFamilyGroup group) {
        super();
        this.group = group;
    }

	@Override
	public void onClick(View v) {
		group.finish();
	}
}
