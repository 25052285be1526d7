package com.quatera.onefamily.activity;

import com.quatera.onefamily.widget.TimerPick.WheelView;

/**
 * Hour wheel listener; the wheel index is used directly as the hour.
 */
class WarnRemindHourWheelListener implements com.quatera.onefamily.widget.TimerPick.d {
    final WarnRemindActivity activity;

    WarnRemindHourWheelListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(WheelView wheel) {
    }

    @Override
    public void b(WheelView wheel) {
        // Index 0 gives "0", so hours are not zero-padded.
        activity.hour = String.valueOf(wheel.f());
        activity.updateTime();
    }
}
