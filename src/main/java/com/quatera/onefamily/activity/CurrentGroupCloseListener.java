/*
 * Click handler that closes the current-group screen by finishing the CurrentGroupActivity passed
 * to its constructor.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class CurrentGroupCloseListener implements View.OnClickListener {

    final CurrentGroupActivity activity;
    
    CurrentGroupCloseListener(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
