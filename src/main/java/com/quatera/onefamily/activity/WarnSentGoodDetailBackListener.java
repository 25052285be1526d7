/*
 * Back button listener for the good-thing detail screen; a click finishes the activity and returns
 * to whichever screen opened it.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 好东西详情back监听器
 */

class WarnSentGoodDetailBackListener implements View.OnClickListener {


    final WarnSentGoodDetailActivity activity;

    WarnSentGoodDetailBackListener(WarnSentGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
