/*
 * Back button listener for the add-wish screen; a click finishes the activity and returns to the
 * previous screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 愿望单添加back监听器
 */

class WishAddNewBackListener implements View.OnClickListener {


    final WishAddNewActivity activity;

    WishAddNewBackListener(WishAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
