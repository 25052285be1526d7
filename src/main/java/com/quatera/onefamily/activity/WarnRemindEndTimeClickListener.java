/*
 * Opens the time picker for the reminder's end time.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnRemindEndTimeClickListener implements View.OnClickListener {

    final WarnRemindActivity activity;

    WarnRemindEndTimeClickListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The overlay is shown and animated only when hidden, so repeated taps don't restart the
        // animation.
        if (activity.bgView.getVisibility() == View.GONE) {
            activity.bgView.setVisibility(View.VISIBLE);
            activity.bgView.startAnimation(activity.showAnimation);
        }
        activity.showTimePopup();
        // The date confirm listener reads this flag to write into the end-time field instead of
        // the start field.
        activity.pickingEndTime = true;
    }
}
