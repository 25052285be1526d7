/*
 * Closes the reminder-creation screen when its back control is tapped.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnRemindBackListener implements View.OnClickListener {

    final WarnRemindActivity activity;

    WarnRemindBackListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
