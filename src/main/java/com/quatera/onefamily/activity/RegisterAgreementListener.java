/*
 * On click, opens YhxyWebViewActivity on top of the registration screen; RegisterActivity is not
 * finished, so going back returns to the form.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class RegisterAgreementListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterAgreementListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, YhxyWebViewActivity.class));
    }
}
