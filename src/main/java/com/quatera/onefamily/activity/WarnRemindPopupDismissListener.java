/*
 * Hides the background overlay view when the reminder screen's popup closes, doing nothing if the
 * overlay is already hidden.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.PopupWindow;

class WarnRemindPopupDismissListener implements PopupWindow.OnDismissListener {
    final WarnRemindActivity activity;

    WarnRemindPopupDismissListener(WarnRemindActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        if (activity.bgView.getVisibility() == View.VISIBLE) {
            activity.bgView.setVisibility(View.GONE);
        }
    }
}
