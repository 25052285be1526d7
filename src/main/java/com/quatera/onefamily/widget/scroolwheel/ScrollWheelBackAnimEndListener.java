/*
 * Ends an animation by clearing it from the cached view and laying the wheel child at the stored
 * index at the wheel's current y for that slot, centered horizontally. Nothing happens on
 * animation start or repeat.
 */
package com.quatera.onefamily.widget.scroolwheel;

import android.view.View;
import android.view.animation.Animation;

class ScrollWheelBackAnimEndListener implements Animation.AnimationListener {
    final ScrollWheelForSource back;
    private final View view;
    private final int index;

    ScrollWheelBackAnimEndListener(ScrollWheelForSource scrollWheelBack, View cachedView, int selectedIndex) {
        back = scrollWheelBack;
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
        // The child is read through getChildAt at callback time, so the child now at that index is
        // placed. Its y is rounded to an int top, and the bottom adds its measured height.
        back.getChildAt(index).layout(back.getChildLeft(index), (int) Math.rint(back.yPositions.get(index)), back.getChildRight(index),
                (int) Math.rint(back.yPositions.get(index)) + back.getChildHeight(index));
    }
}
