/*
 * Opens the group app list screen for the managed member.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class OpenGroupAppListClickListener implements View.OnClickListener {
   final ManageUserDeviceActivity activity;

   OpenGroupAppListClickListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent();
      // The member id travels as the "userId" extra. The target class is set afterwards, which
      // only has to happen before startActivity.
      intent.putExtra("userId", this.activity.memberUserId);
      intent.setClass(this.activity, GroupAppListActivity.class);
      this.activity.startActivity(intent);
   }
}
