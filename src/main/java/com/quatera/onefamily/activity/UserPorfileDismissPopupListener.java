/*
 * Click handler that only dismisses groupPopup on the profile screen. It closes the family group
 * list without changing the group.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class UserPorfileDismissPopupListener implements View.OnClickListener {


    final UserPorfileActivity activity;
    
    UserPorfileDismissPopupListener(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) { // 隐藏我的家庭圈
		activity.groupPopup.dismiss();
	}
	

}
