/*
 * Runnable that opens WelcomeActivity and then finishes the first activity, so pressing back on
 * the welcome screen does not return to it.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;

class WelcomeStartRunnable implements Runnable {
    final FirstActivity activity;

    WelcomeStartRunnable(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        activity.finish();
    }
}
