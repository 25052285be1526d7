/*
 * Back button listener for the sent-good-things screen; a click finishes the activity and returns
 * to the previous screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 已发送好东西页面back监听器
 */

class WarnSentGoodBackListener implements View.OnClickListener {


    final WarnSentGoodActivity activity;

    WarnSentGoodBackListener(WarnSentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
