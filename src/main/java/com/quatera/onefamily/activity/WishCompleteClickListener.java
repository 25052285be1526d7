/*
 * Button listener on the wish screen that opens the completed-wishes screen with no extras in the
 * intent.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

/**
 * 已完成的心愿按钮监听器
 */

class WishCompleteClickListener implements View.OnClickListener {


    final WishActivity activity;

    WishCompleteClickListener(WishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WishCompleteActivity.class));
    }
}
