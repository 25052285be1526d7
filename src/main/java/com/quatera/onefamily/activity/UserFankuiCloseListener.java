/*
 * Close button handler for the feedback screen. A click finishes UserFankuiActivity without
 * submitting anything.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class UserFankuiCloseListener implements View.OnClickListener {

	final UserFankuiActivity activity;

	UserFankuiCloseListener(UserFankuiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
