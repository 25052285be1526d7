/*
 * Back button listener for the completed-wishes screen; a click finishes the activity and returns
 * to the previous screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 已完成心愿back监听器
 */

class WishCompleteBackListener implements View.OnClickListener {


    final WishCompleteActivity activity;

    WishCompleteBackListener(WishCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
