/*
 * Popup dismiss listener that sets groupSwitch on the reminder main screen back to unchecked, so
 * the switch matches the closed popup.
 */
package com.quatera.onefamily.activity;

import android.widget.PopupWindow;

class WarnMainUncheckListener implements PopupWindow.OnDismissListener {

	final WarnMainActivity activity;

	WarnMainUncheckListener(WarnMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.groupSwitch.setChecked(false);
	}
	

}
