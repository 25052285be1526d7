/*
 * Opens the repeat-count popup, first showing the background overlay if it is hidden.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnRemindRepeatClickListener implements View.OnClickListener {
    final WarnRemindActivity activity;

    WarnRemindRepeatClickListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bgView.getVisibility() == View.GONE) {
            activity.bgView.setVisibility(View.VISIBLE);
            activity.bgView.startAnimation(activity.showAnimation);
        }
        // tvCounts must already carry a tag, such as the "0" to "4" set by the type listener, or
        // toString on a null tag throws.
        activity.showCountsPopup(activity.tvCounts.getTag().toString());
    }
}
