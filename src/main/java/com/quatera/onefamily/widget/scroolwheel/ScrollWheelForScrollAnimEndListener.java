/*
 * When an animation finishes, clears it from the cached view and snaps the wheel child at the
 * saved index to the rounded y stored for that slot. The wheel must still have that child and that
 * yPositions entry.
 */
package com.quatera.onefamily.widget.scroolwheel;

import android.view.View;
import android.view.animation.Animation;

class ScrollWheelForScrollAnimEndListener implements Animation.AnimationListener {
    final ScrollWheelForSource scroll;
    private final View view;
    private final int index;

    ScrollWheelForScrollAnimEndListener(ScrollWheelForSource scrollWheelForScroll, View cachedView, int selectedIndex) {
        scroll = scrollWheelForScroll;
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
        // Left and right come from the wheel's centering helpers, and the top is Math.rint of the
        // stored y (e.g. 301.5 rounds to 302). The bottom is that top plus the measured height.
        scroll.getChildAt(index).layout(scroll.getChildLeft(index), (int) Math.rint(scroll.yPositions.get(index)), scroll.getChildRight(index), (int) Math.rint(scroll.yPositions.get(index)) + scroll.getChildHeight(index));

    }
}
