package com.quatera.onefamily.activity;

import java.util.TimerTask;

/**
 * Timer task that posts a flip while autoFlipPending is set.
 */
class MainFlipTimerTask extends TimerTask {
    final MainNewActivity activity;

    MainFlipTimerTask(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.autoFlipPending) {
            this.activity.uiHandler.sendEmptyMessage(256);
        }
    }
}
