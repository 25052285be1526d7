/*
 * Click handler whose only action is to call handleBack on LocationSetSafeActivity.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class SafeRefreshClickListener implements View.OnClickListener {
    final LocationSetSafeActivity activity;

    SafeRefreshClickListener(LocationSetSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBack();
    }
}
