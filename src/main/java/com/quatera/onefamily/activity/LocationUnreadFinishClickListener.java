/*
 * Click handler that closes LocationUnreadActivity by calling its finish() method.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class LocationUnreadFinishClickListener implements View.OnClickListener {
    final LocationUnreadActivity activity;

    LocationUnreadFinishClickListener(LocationUnreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
