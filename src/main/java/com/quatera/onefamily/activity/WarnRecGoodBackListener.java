/*
 * Closes the received-greetings screen when its back control is tapped.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnRecGoodBackListener implements View.OnClickListener {

    final WarnRecGoodActivity activity;

    WarnRecGoodBackListener(WarnRecGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
