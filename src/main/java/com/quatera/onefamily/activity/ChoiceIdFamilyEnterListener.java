/*
 * Click handler on the family identity screen that starts MainTabHostNewActivity. It then calls
 * BaseActivity.finishRegistered with "LoginActivity" and finishes the identity screen itself.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class ChoiceIdFamilyEnterListener implements View.OnClickListener {


    final ChoiceIdFamilyActivity activity;
    
    ChoiceIdFamilyEnterListener(ChoiceIdFamilyActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// 进入主页
		Intent intent = new Intent(activity, MainTabHostNewActivity.class);
		activity.startActivity(intent);
		BaseActivity.finishRegistered("LoginActivity");
		activity.finish();
	}


}
