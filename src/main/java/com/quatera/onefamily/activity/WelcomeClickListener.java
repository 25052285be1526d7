/*
 * Click listener on the welcome screen whose clicks have no effect; it holds the activity but
 * never uses it.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {


    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击不做处理
    }
}
