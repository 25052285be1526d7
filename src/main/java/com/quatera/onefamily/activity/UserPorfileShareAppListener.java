/*
 * Click handler that hands sharing the app to UserPorfileActivity.shareAppData. The popup is not
 * dismissed here.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class UserPorfileShareAppListener implements View.OnClickListener {


    final UserPorfileActivity activity;
    
    UserPorfileShareAppListener(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) {
		activity.shareAppData();
	}


}
