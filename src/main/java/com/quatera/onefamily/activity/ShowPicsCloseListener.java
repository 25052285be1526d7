/*
 * Close button handler for the picture preview. A click finishes ShowPicsActivity without
 * uploading anything.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * 关闭
 */
class ShowPicsCloseListener implements View.OnClickListener {

    final ShowPicsActivity activity;

    ShowPicsCloseListener(ShowPicsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
