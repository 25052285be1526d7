/*
 * Records the chosen hour when the hour wheel settles and refreshes the shown time.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.OnWheelScrollListener;
import com.quatera.onefamily.widget.TimerPick.WheelView;

class WarnRemindHourWheelListener implements OnWheelScrollListener {
    final WarnRemindActivity activity;

    WarnRemindHourWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Unlike the day and month wheels, the item index is used directly, so item 0 gives hour
        // "0".
        activity.hour = String.valueOf(wheel.getCurrentItem());
        activity.updateTime();
    }
}
