/*
 * One tick of the password-reset code countdown, run on the Timer's background thread: it lowers
 * ResetPwdActivity.countdown and posts the value to the activity's handler instead of touching
 * views itself.
 */
package com.quatera.onefamily.activity;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class ResetPwdCountdownTask extends TimerTask  {
    final ResetPwdActivity activity;
    private final Timer timer;

    ResetPwdCountdownTask(ResetPwdActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    public void run() {
        this.activity.countdown -= 1;
        Message message = new Message();
        message.what = 3;
        message.arg1 = this.activity.countdown;
        this.activity.handler.sendMessage(message);
        // arg1 was captured before the reset, so the last message carries 0, not 60, and the next
        // countdown starts again from 60.
        if(this.activity.countdown == 0) {
            this.timer.cancel();
            this.activity.countdown = 60;
        }

    }
}
