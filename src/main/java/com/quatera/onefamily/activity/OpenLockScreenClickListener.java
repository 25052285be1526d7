/*
 * Opens LockScreenActivity for the managed member, passing its id as the "userId" extra.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class OpenLockScreenClickListener implements View.OnClickListener {
   final ManageUserDeviceActivity activity;

   OpenLockScreenClickListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent();
      intent.putExtra("userId", this.activity.memberUserId);
      // The order of putExtra and setClass does not matter; both must come before startActivity.
      intent.setClass(this.activity, LockScreenActivity.class);
      this.activity.startActivity(intent);
   }
}
