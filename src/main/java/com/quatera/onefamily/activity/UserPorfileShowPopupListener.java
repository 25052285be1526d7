/*
 * Share button handler on the profile screen that opens the share popup.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class UserPorfileShowPopupListener implements View.OnClickListener {


	final UserPorfileActivity activity;

	UserPorfileShowPopupListener(UserPorfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) { // 分享
		activity.showSharePopup();
		// bgView is shown and faded in together with the popup. UserPorfileDismissHandler sets it
		// back to GONE on dismiss.
		activity.bgView.setVisibility(View.VISIBLE);
		activity.bgView.startAnimation(activity.fadeAnimation);
	}

}
