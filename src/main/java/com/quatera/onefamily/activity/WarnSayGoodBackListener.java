/*
 * Closes the greeting-creation screen when its back control is tapped.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnSayGoodBackListener implements View.OnClickListener {

    final WarnSayGoodActivity activity;

    WarnSayGoodBackListener(WarnSayGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
