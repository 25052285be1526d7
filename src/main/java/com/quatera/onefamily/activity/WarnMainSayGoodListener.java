/*
 * Click handler on the reminder main screen that starts WarnSayGoodActivity. It passes no extras
 * and keeps the main screen open.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class WarnMainSayGoodListener implements View.OnClickListener {


    final WarnMainActivity activity;
    
    WarnMainSayGoodListener(WarnMainActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) { //送出的夸夸
		Intent intent = new Intent(activity, WarnSayGoodActivity.class);
		activity.startActivity(intent);
	}


}
