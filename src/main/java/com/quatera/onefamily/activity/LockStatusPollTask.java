/*
 * TimerTask driving the lock-screen countdown. Each tick decrements countdownSeconds; while
 * waiting is set, it also polls the target user's status and posts code 4 with the new count to
 * the activity's handler. The timer is cancelled and the count reset to 60 when the count reaches
 * zero or when waiting is found cleared.
 */
package com.quatera.onefamily.activity;

import android.os.Message;

import com.quatera.onefamily.net.ApiService;

import java.util.Timer;
import java.util.TimerTask;

class LockStatusPollTask extends TimerTask {
    final LockScreenActivity activity;
    private final Timer timer;

    LockStatusPollTask(LockScreenActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        this.activity.countdownSeconds = this.activity.countdownSeconds - 1;
        if (this.activity.waiting) {
            ApiService.getInstance().getUserStatus(this.activity, "getAdminUserStatus", this.activity.targetUserId);
            Message msg = new Message();
            msg.what = 4;
            msg.arg1 = this.activity.countdownSeconds;
            // The count is handed to the main thread through the handler because this task runs on
            // the Timer thread, and LockScreenHandler updates the views there.
            this.activity.handler.sendMessage(msg);
            // Stop polling once the countdown runs out and reset it for the next command
            if (this.activity.countdownSeconds == 0) {
                this.timer.cancel();
                this.activity.countdownSeconds = 60;
                return;
            }
            return;
        }
        this.timer.cancel();
        this.activity.countdownSeconds = 60;
    }
}
