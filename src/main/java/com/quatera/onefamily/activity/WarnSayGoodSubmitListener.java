/*
 * Hands the greeting form to the activity for sending when the submit control is tapped.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WarnSayGoodSubmitListener implements View.OnClickListener {

    final WarnSayGoodActivity activity;

    WarnSayGoodSubmitListener(WarnSayGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendGreeting();
    }
}
