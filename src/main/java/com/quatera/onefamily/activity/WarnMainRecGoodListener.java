/*
 * Click handler on the reminder main screen that starts WarnRecGoodActivity. The main screen stays
 * open beneath it.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class WarnMainRecGoodListener implements View.OnClickListener {


    final WarnMainActivity activity;
    
    WarnMainRecGoodListener(WarnMainActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public void onClick(View arg0) { //收到的夸夸
		Intent intent = new Intent(activity, WarnRecGoodActivity.class);
		activity.startActivity(intent);

	}


}
