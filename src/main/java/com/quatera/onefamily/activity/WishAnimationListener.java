/*
 * Animation listener on the wish screen that makes fwLayout visible as soon as the animation
 * starts; the end and repeat callbacks do nothing.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画监听器
 */

class WishAnimationListener implements Animation.AnimationListener {


    final WishActivity activity;

    WishAnimationListener(WishActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.fwLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
