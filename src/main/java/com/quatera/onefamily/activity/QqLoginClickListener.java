/*
 * Click handler that clears any data left from another login method, then starts QQ login on
 * LoginActivity.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.clearOtherLoginData();
        this.activity.loginQq();
    }
}
