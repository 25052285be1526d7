/*
 * Click handler that registers LoginActivity under the "LoginActivity" key used by
 * finishRegistered, then opens the password reset screen.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class ResetPwdClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.registerActivity("LoginActivity", this.activity);
        this.activity.startActivity(new Intent(this.activity, ResetPwdActivity.class));
    }
}
