/*
 * Cancel button listener for the family-group popup; a click closes groupPopup, which then fires
 * any dismiss listener set on it.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 取消
 */

class WishDismissClickListener implements View.OnClickListener {


    final WishActivity activity;

    WishDismissClickListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.groupPopup.dismiss();
    }
}
