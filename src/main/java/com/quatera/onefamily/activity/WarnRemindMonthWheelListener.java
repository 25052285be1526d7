/*
 * Records the chosen month when the month wheel settles, then refreshes the shown date and the day
 * wheel.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.OnWheelScrollListener;
import com.quatera.onefamily.widget.TimerPick.WheelView;

class WarnRemindMonthWheelListener implements OnWheelScrollListener {
    final WarnRemindActivity activity;

    WarnRemindMonthWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Item 0 gives month "1".
        activity.month = String.valueOf(1 + wheel.getCurrentItem());
        activity.updateDate();
        // updateDays follows every month change, while the day wheel's own listener only calls
        // updateDate.
        activity.updateDays();
    }
}
