/*
 * Enter button listener on the welcome screen; a click hands control to the activity's goToLogin.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WelcomeEnterListener implements View.OnClickListener {


    final WelcomeActivity activity;

    WelcomeEnterListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToLogin();
    }
}
