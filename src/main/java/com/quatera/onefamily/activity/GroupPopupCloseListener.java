/*
 * Close button handler that dismisses LocationFamilyActivity's group popup, with no server call.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/*
* 关闭选择组弹框
* */

class GroupPopupCloseListener implements View.OnClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    GroupPopupCloseListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        locationFamilyActivity.groupPopup.dismiss();
    }
}
