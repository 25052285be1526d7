/*
 * Hides the background overlay view when a popup on the reminder screen is dismissed, and leaves
 * it alone if it is already hidden.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.PopupWindow;

class WarnRemindDismissListener implements PopupWindow.OnDismissListener {

    final WarnRemindActivity activity;

    WarnRemindDismissListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.bgView.getVisibility() == View.VISIBLE) {
            activity.bgView.setVisibility(View.GONE);
        }
    }
}
