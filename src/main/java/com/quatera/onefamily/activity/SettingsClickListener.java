/*
 * Click handler on the current-group screen that opens SettingFamilyGroup with an explicit intent,
 * keeping the current screen underneath.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final CurrentGroupActivity activity;
    
    SettingsClickListener(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,SettingFamilyGroup.class));
    }
    
}
