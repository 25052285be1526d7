package com.quatera.onefamily.activity;

import android.view.View;

/**
 * Writes the picked date and time into the start or end field, chosen by the pickingEndTime flag.
 */
class WarnRemindDateConfirmListener implements View.OnClickListener {

    final WarnRemindActivity activity;

    WarnRemindDateConfirmListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.timePopup.dismiss();
        if (!activity.pickingEndTime) {
        // Display uses dots, e.g. "2015.3.4 9:5", while the tag keeps the dash form for
        // submission.
        activity.tvTime.setText(activity.dateStr.replace("-", ".") + " " + activity.timeStr);
            activity.tvTime.setTag(activity.dateStr + " " + activity.timeStr);
        } else {
            activity.tvEndTime.setText(activity.dateStr.replace("-", ".") + " " + activity.timeStr);
            activity.tvEndTime.setTag(activity.dateStr + " " + activity.timeStr);
        }
    }
}
