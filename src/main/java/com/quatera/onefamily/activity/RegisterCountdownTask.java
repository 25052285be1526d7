/*
 * One tick of the resend-code countdown, run on the Timer's background thread: it lowers
 * RegisterActivity.countdown and posts the new value to the activity's handler rather than
 * touching views itself.
 */
package com.quatera.onefamily.activity;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask  {
    final RegisterActivity activity;
    private final Timer timer;

    RegisterCountdownTask(RegisterActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    public void run() {
        this.activity.countdown -= 1;
        Message message = new Message();
        message.what = 3;
        message.arg1 = this.activity.countdown;
        this.activity.handler.sendMessage(message);
        // arg1 was captured before the reset, so the final message carries 0, not 60, and the next
        // countdown starts from 60.
        if(this.activity.countdown == 0) {
            this.timer.cancel();
            this.activity.countdown = 60;
        }

    }
}
