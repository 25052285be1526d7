/*
 * Click handler that closes the ZhuYiSX screen by finishing the activity passed to its
 * constructor.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class ZhuYiCloseClickListener implements View.OnClickListener {
    final ZhuYiSXActivity activity;

    ZhuYiCloseClickListener(ZhuYiSXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
