/*
 * Records the chosen day when the day wheel settles and refreshes the shown date.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.OnWheelScrollListener;
import com.quatera.onefamily.widget.TimerPick.WheelView;

class WarnRemindDayWheelListener implements OnWheelScrollListener {
    final WarnRemindActivity activity;

    WarnRemindDayWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Wheel items are zero-based, so item 0 gives day "1"; the value is not zero-padded.
        activity.day = String.valueOf(1 + wheel.getCurrentItem());
        activity.updateDate();
    }
}
