/*
 * Before each draw, totalLength takes kdImage's height and pendingValue takes a twentieth of it by
 * integer division, so 410 px gives 20.
 */
package com.quatera.onefamily.activity;

import android.view.ViewTreeObserver;

/**
 * 绘制前监听器
 */

class WishPreDrawListener implements ViewTreeObserver.OnPreDrawListener {


    final WishActivity activity;

    WishPreDrawListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.totalLength = activity.kdImage.getHeight();
        activity.pendingValue = activity.totalLength / 20;
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
