/*
 * Finishes the SetNotifyActivity on click, returning to the screen below it in the back stack.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class SetNotifyBackListener implements View.OnClickListener {
    final SetNotifyActivity activity;

    SetNotifyBackListener(SetNotifyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
