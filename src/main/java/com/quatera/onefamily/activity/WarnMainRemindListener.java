/*
 * Click handler on the reminder main screen that starts WarnRemindActivity. It passes no extras
 * and keeps the main screen open.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class WarnMainRemindListener implements View.OnClickListener {


    final WarnMainActivity activity;
    
    WarnMainRemindListener(WarnMainActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) { //我录的提醒
		Intent intent = new Intent(activity, WarnRemindActivity.class);
		activity.startActivity(intent);
	}


}
