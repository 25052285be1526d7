/*
 * Click handler on the reminder main screen that starts WarnSentRemindActivity. It passes no
 * extras and keeps the main screen open.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class WarnMainSentRemindListener implements View.OnClickListener {


    final WarnMainActivity activity;
    
    WarnMainSentRemindListener(WarnMainActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View v) { //发起的提醒
		Intent intent = new Intent(activity, WarnSentRemindActivity.class);
		activity.startActivity(intent);

	}


}
