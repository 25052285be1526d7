/*
 * Click handler that delegates to UserPorfileActivity.shareWebpage. All share work stays in the
 * activity.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class UserPorfileShareWebpageListener implements View.OnClickListener {


    final UserPorfileActivity activity;
    
    UserPorfileShareWebpageListener(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) {
		activity.shareWebpage();
	}


}
