/*
 * Dismiss listener for the family-group popup; it unchecks rbt so the toggle matches the closed
 * popup and a later check can open it again.
 */
package com.quatera.onefamily.activity;

import android.widget.PopupWindow;

/**
 * 家庭圈弹窗关闭监听器
 */

class WishPopupDismissListener implements PopupWindow.OnDismissListener {


    final WishActivity activity;

    WishPopupDismissListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.rbt.setChecked(false);
    }
}
