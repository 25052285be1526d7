/*
 * Click handler that switches the safe-zone screen into editing. It hides the info panel, shows
 * the help panel asking the user to tap the map to set the fence distance, titles the view with
 * the current address or an empty string, and shows the centre marker.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;

class SafeFenceEditClickListener implements View.OnClickListener {
    final LocationSetSafeActivity activity;

    SafeFenceEditClickListener(LocationSetSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.infoLayout.setVisibility(View.GONE);
        this.activity.helpLayout.setVisibility(View.VISIBLE);
        this.activity.helpText.setText("点击地图设置安全围栏距离");
        this.activity.titleView.setText(TextUtils.isEmpty(this.activity.currentAddress) ? "" : this.activity.currentAddress);
        this.activity.showCenterMarker();
    }
}
