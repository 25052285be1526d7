/*
 * Back button listener for the web page screen; a click finishes the activity rather than stepping
 * back through web history.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 网页页面back监听器
 */

class WebViewBackListener implements View.OnClickListener {


    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
