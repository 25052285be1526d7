package com.quatera.onefamily.activity;

import android.view.View;

/**
 * Closes the lock screen.
 */
class LockScreenFinishClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    LockScreenFinishClickListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
