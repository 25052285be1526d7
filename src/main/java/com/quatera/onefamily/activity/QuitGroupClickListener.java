/*
 * Click handler that opens the leave-group dialog only when the activity has a family group id; a
 * null or empty id makes the click do nothing.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;

class QuitGroupClickListener implements View.OnClickListener {

    final CurrentGroupActivity activity;

    QuitGroupClickListener(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.familyGroupId)) {
            activity.showExitDialog();
        }
    }
};
