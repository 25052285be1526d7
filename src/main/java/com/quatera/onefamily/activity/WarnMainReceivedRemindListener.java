/*
 * Click handler on the reminder main screen that starts WarnReceivedRemindActivity. It passes no
 * extras and keeps the main screen open.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class WarnMainReceivedRemindListener implements View.OnClickListener {


    final WarnMainActivity activity;
    
    WarnMainReceivedRemindListener(WarnMainActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) { // 收到的提醒
		Intent intent = new Intent(activity, WarnReceivedRemindActivity.class);
		activity.startActivity(intent);
	}


}
