package com.quatera.onefamily.activity;

import android.view.animation.Animation;

/**
 * Listener of the background fade-in. The callers show bgView before starting the fade and the
 * popup's dismiss listener hides it again, so no step of the fade needs work here.
 */
class UserPorfileAnimationListener implements Animation.AnimationListener {
    final UserPorfileActivity activity;

    UserPorfileAnimationListener(UserPorfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: bgView is already visible when the fade starts, and the popup's dismiss listener
     * hides it afterwards.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
