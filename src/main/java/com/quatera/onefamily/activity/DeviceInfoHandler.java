/*
 * Handler that calls showDeviceInfo on the device-info activity for every message it receives,
 * whatever its what code.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

class DeviceInfoHandler extends Handler {
    final DeviceInfoAcitivity activity;

    DeviceInfoHandler(DeviceInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.showDeviceInfo();
    }
}
