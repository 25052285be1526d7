/*
 * Click handler that closes the device-info screen by finishing the activity passed to its
 * constructor.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class DeviceInfoCloseListener implements View.OnClickListener {

    final DeviceInfoAcitivity activity;
    
    DeviceInfoCloseListener(DeviceInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
