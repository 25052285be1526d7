package com.quatera.onefamily.activity;

import android.view.View;

/**
 * Despite its name, this opens the delete-member confirmation dialog.
 */
class DeviceRefreshClickListener implements View.OnClickListener {
   final ManageUserDeviceActivity activity;

   DeviceRefreshClickListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.showDeleteDialog();
   }
}
