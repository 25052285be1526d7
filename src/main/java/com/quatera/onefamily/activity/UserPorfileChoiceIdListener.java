/*
 * Click handler on the profile screen that opens ChoiceIdFamilyActivity. It sets the "from" extra
 * to "porfile" to mark the caller.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class UserPorfileChoiceIdListener implements View.OnClickListener {


    final UserPorfileActivity activity;
    
    UserPorfileChoiceIdListener(UserPorfileActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View v) { // 选择身份
		Intent intent = new Intent(activity, ChoiceIdFamilyActivity.class);
		intent.putExtra("from", "porfile");
		activity.startActivity(intent);
	}

}
