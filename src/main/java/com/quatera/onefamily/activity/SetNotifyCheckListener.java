/*
 * Checked-change listener for SetNotifyActivity whose switch has only a default branch, so any
 * toggle change returns without side effects.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

class SetNotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SetNotifyActivity activity;

    SetNotifyCheckListener(SetNotifyActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch(button.getId()) {
            default:
                return;
        }
    }
}
