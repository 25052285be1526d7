/*
 * Click handler on the main screen that starts JrggActivity with a plain intent carrying no
 * extras.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class JrggClickListener implements View.OnClickListener {
    final MainNewActivity activity;

    JrggClickListener(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, JrggActivity.class));
    }
}
