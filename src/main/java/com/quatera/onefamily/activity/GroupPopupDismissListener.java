/*
 * Runs whenever the group popup closes, by any route, and unchecks the activity's toggle button so
 * its checked state follows the popup.
 */
package com.quatera.onefamily.activity;

import android.widget.PopupWindow;

/*
* 选择群组弹框dismiss
* */

class GroupPopupDismissListener implements PopupWindow.OnDismissListener {
    private final LocationFamilyActivity locationFamilyActivity;

    GroupPopupDismissListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void onDismiss() {
        locationFamilyActivity.toggleButton.setChecked(false);
    }
}
