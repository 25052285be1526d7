/*
 * Click handler that closes the Yhxy web-view screen by finishing the activity passed to its
 * constructor.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class YhxyCloseClickListener implements View.OnClickListener {

    final YhxyWebViewActivity activity;
    
    YhxyCloseClickListener(YhxyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
