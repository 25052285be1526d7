/*
 * Finishes the ResetPwdActivity on click, so the user returns to the screen below it in the back
 * stack.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class ResetPwdBackListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdBackListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
