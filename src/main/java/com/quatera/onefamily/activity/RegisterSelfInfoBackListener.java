/*
 * Finishes the RegisterSelfInfoActivity on click; this listener sends nothing to the server.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class RegisterSelfInfoBackListener implements View.OnClickListener {
    final RegisterSelfInfoActivity activity;

    RegisterSelfInfoBackListener(RegisterSelfInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
