/*
 * Finishes the RegisterActivity on click, so the user returns to the screen below it in the back
 * stack.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
