/*
 * Records the chosen year when the year wheel settles, then refreshes the shown date and the day
 * wheel.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.OnWheelScrollListener;
import com.quatera.onefamily.widget.TimerPick.WheelView;

/**
 * Year wheel listener; only the scroll-finished callback reacts.
 */
class WarnRemindYearWheelListener implements OnWheelScrollListener {
    final WarnRemindActivity activity;

    WarnRemindYearWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The year is built as text from a base of 14, e.g. item 0 gives "2014" and item 5 gives
        // "2019".
        activity.year = "20"+(14 + wheel.getCurrentItem());
        activity.updateDate();
        activity.updateDays();
    }
}
