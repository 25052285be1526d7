/*
 * Click handler that clears data from any other login method, then starts Weibo login on
 * LoginActivity.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeiboLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.clearOtherLoginData();
        this.activity.loginSina();
    }
}
