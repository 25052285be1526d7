/*
 * Click handler that dismisses sharePopup on the profile screen. No share is sent and no other
 * state changes.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class UserPorfileDismissShareListener implements View.OnClickListener {

	final UserPorfileActivity activity;

	UserPorfileDismissShareListener(UserPorfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.sharePopup.dismiss();
	}

}
