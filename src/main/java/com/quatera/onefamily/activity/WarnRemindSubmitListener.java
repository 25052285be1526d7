/*
 * Hands the reminder form to the activity for submission when the submit control is tapped.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnRemindSubmitListener implements View.OnClickListener {

    final WarnRemindActivity activity;

    WarnRemindSubmitListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commitRemind();
    }
}
