/*
 * Listens for an animation's end, drops the animation from the cached view, and re-lays the wheel
 * child at the captured index using the wheel's current position data. The index must be valid for
 * both the children and yPositions.
 */
package com.quatera.onefamily.widget.scroolwheel;

import android.view.View;
import android.view.animation.Animation;

class ScrollWheelAnimEndListener implements Animation.AnimationListener {
    final ScrollWheelForSource wheel;
    private final View view;
    private final int index;

    ScrollWheelAnimEndListener(ScrollWheelForSource scrollWheel, View cachedView, int selectedIndex) {
        wheel = scrollWheel;
        view = cachedView;
        index = selectedIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();

        // Rounding the float y to the nearest integer (e.g. 88.4 gives 88) gives the pixel top;
        // the bottom is that top plus the child's measured height.
        wheel.getChildAt(index).layout(wheel.getChildLeft(index), (int) Math.rint(wheel.yPositions.get(index)), wheel.getChildRight(index),
                (int) Math.rint(wheel.yPositions.get(index)) + wheel.getChildHeight(index));
    }
}
