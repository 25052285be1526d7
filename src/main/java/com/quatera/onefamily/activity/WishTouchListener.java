/*
 * Turns touches on the add-wish button into a tap test. ACTION_DOWN starts the button animation
 * and marks the state "down", and only an ACTION_UP while the state is still "down" opens the
 * add-wish screen.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * 添加心愿按钮触摸监听器
 */

class WishTouchListener implements View.OnTouchListener {


    final WishActivity activity;

    WishTouchListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.animateStartButton();
            activity.touchState = "down";
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Any move event, however small, cancels the pending tap, so a DOWN, MOVE, UP sequence
            // opens nothing.
            activity.touchState = "move";
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.touchState = "cancel";
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!TextUtils.isEmpty(activity.touchState) && activity.touchState.equals("down")) {
                // Clearing the state stops a second UP from opening the screen twice.
                activity.touchState = "";
                activity.startActivity(new Intent(activity, WishAddNewActivity.class));
            }
        }

        // Every event is consumed, so the button's own click handling never receives them.
        return true;
    }
}
