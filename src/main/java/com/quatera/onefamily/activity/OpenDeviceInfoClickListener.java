/*
 * Opens the device info screen for the member being managed.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class OpenDeviceInfoClickListener implements View.OnClickListener {
   final ManageUserDeviceActivity activity;

   OpenDeviceInfoClickListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent(this.activity, DeviceInfoAcitivity.class);
      // The id is passed under the key "userId", and the opened screen must read it under the same
      // key.
      intent.putExtra("userId", this.activity.memberUserId);
      this.activity.startActivity(intent);
   }
}
