/*
 * Click handler that clears other login data, registers wxAppId with the WeChat API object, and
 * then starts WeChat login, so registration always comes before the login request.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WxLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WxLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.clearOtherLoginData();
        this.activity.wxApi.registerApp(this.activity.wxAppId);
        this.activity.loginWechat();
    }
}
