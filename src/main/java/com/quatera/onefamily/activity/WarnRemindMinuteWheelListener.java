/*
 * Records the chosen minute when the minute wheel settles and refreshes the shown time.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.OnWheelScrollListener;
import com.quatera.onefamily.widget.TimerPick.WheelView;

class WarnRemindMinuteWheelListener implements OnWheelScrollListener {
    final WarnRemindActivity activity;

    WarnRemindMinuteWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The item index is the minute itself, e.g. item 5 gives "5", with no zero padding.
        activity.mins = String.valueOf(wheel.getCurrentItem());
        activity.updateTime();
    }
}
