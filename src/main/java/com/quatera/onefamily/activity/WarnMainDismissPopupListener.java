/*
 * Click handler on the reminder main screen that dismisses groupPopup. It closes the family group
 * list without switching groups.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnMainDismissPopupListener implements View.OnClickListener {


    final WarnMainActivity activity;
    
    WarnMainDismissPopupListener(WarnMainActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View arg0) {
		// 隐藏我的家庭圈
		activity.groupPopup.dismiss();
	}
	
}
