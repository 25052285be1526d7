package com.quatera.onefamily.activity;

import android.view.animation.Animation;

/**
 * Moves the page dot to the album the flipper now shows, as the old page slides out.
 */
class LeftOutAnimationListener implements Animation.AnimationListener {
    final MainNewActivity activity;

    LeftOutAnimationListener(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // When a page starts sliding out, the flipper has already switched to the incoming album,
        // so the index read here is the album now being shown.
        activity.current_screen = activity.flipper.getDisplayedChild();
        // There are only five dots; later albums leave the dot as it is.
        if (activity.current_screen < MainNewActivity.RbId.length) {
            activity.group_r.check(MainNewActivity.RbId[activity.current_screen]);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
