/*
 * Popup dismiss listener for the profile screen. It hides bgView with GONE, undoing the backdrop
 * that UserPorfileShowPopupListener shows.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.PopupWindow;

class UserPorfileDismissHandler implements PopupWindow.OnDismissListener {
	
    final UserPorfileActivity activity;
    
    UserPorfileDismissHandler(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onDismiss() {
		activity.bgView.setVisibility(View.GONE);
		
	}
}
