/*
 * Closes the clipping screen when its back control is tapped, without cropping, saving or touching
 * the profile screen's static fields.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class ClipingForHeadBackListener implements View.OnClickListener {
    final ClipingForHeadActivity activity;

    ClipingForHeadBackListener(ClipingForHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
