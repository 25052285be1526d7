/*
 * Enables both password fields on the group-creation form while the switch is on, and disables
 * them when it is off.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final CreateFamilyGroup group;
    
    PasswordToggleListener(CreateFamilyGroup group){
        this.group=group;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            group.confirmPasswordEdit.setEnabled(true);
            group.passwordEdit.setEnabled(true);
        }else{
            // Disabling does not clear text already typed; the submit listener reads these fields
            // only when privacyToggle is checked.
            group.confirmPasswordEdit.setEnabled(false);
            group.passwordEdit.setEnabled(false);
        }
    }
}
