package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.WheelView;

/**
 * Day wheel listener; index 0 is the first day of the month.
 */
class WarnRemindDayWheelListener implements com.quatera.onefamily.widget.TimerPick.d {
    final WarnRemindActivity activity;

    WarnRemindDayWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(WheelView wheel) {
    }

    @Override
    public void b(WheelView wheel) {
        activity.day = String.valueOf(1 + wheel.f());
        // Only the date text changes; the day list itself stays as it is.
        activity.updateDate();
    }
}
