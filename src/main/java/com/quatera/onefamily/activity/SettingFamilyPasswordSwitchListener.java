/*
 * Keeps both password fields' enabled state equal to the switch's checked state: checking enables
 * them and unchecking disables them.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

class SettingFamilyPasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFamilyGroup activity;

    SettingFamilyPasswordSwitchListener(SettingFamilyGroup activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked) {
            this.activity.pwdConfirmEdit.setEnabled(true);
            this.activity.pwdEdit.setEnabled(true);
        } else {
            this.activity.pwdConfirmEdit.setEnabled(false);
            this.activity.pwdEdit.setEnabled(false);
        }

    }
}
