/*
 * Finishes the member device management screen when the view it is set on is clicked.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class ManageDeviceCloseClickListener implements View.OnClickListener {
   final ManageUserDeviceActivity activity;

   ManageDeviceCloseClickListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
