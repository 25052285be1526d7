/*
 * Click handler on the reminder main screen that starts WarnSentGoodActivity. It passes no extras
 * and keeps the main screen open.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class WarnMainSentGoodListener implements View.OnClickListener {


    final WarnMainActivity activity;
    
    WarnMainSentGoodListener(WarnMainActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) { //我送出的夸夸
		Intent intent = new Intent(activity, WarnSentGoodActivity.class);
		activity.startActivity(intent);
	}
	

}
