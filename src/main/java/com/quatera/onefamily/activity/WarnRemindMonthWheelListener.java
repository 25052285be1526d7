package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.WheelView;

/**
 * Month wheel listener; index 0 is January.
 */
class WarnRemindMonthWheelListener implements com.quatera.onefamily.widget.TimerPick.d {
    final WarnRemindActivity activity;

    WarnRemindMonthWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(WheelView wheel) {
    }

    @Override
    public void b(WheelView wheel) {
        activity.month = String.valueOf(1 + wheel.f());
        activity.updateDate();
        // Days are rebuilt since months differ in length, e.g. February.
        activity.updateDays();
    }
}
