/*
 * Opens the time picker for the reminder's start time.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnRemindStartTimeClickListener implements View.OnClickListener {
    final WarnRemindActivity activity;

    WarnRemindStartTimeClickListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The overlay animates only when it was hidden.
        if (activity.bgView.getVisibility() == View.GONE) {
            activity.bgView.setVisibility(View.VISIBLE);
            activity.bgView.startAnimation(activity.showAnimation);
        }
        activity.showTimePopup();
        // Clearing the flag makes the date confirm listener write into the start-time field.
        activity.pickingEndTime = false;
    }
}
