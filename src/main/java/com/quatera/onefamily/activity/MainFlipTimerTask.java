package com.quatera.onefamily.activity;

import java.util.TimerTask;

/**
 * Timer task that posts a flip while canflip is set.
 */
class MainFlipTimerTask extends TimerTask {
    final MainNewActivity activity;

    MainFlipTimerTask(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.canflip) {
            this.activity.handler.sendEmptyMessage(256);
        }
    }
}
