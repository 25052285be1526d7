package com.quatera.onefamily.activity;

import android.view.View;

/**
 * Starts Weibo login.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Earlier third-party data is cleared first.
        this.activity.clearOtherLoginData();
        this.activity.loginSina();
    }
}
