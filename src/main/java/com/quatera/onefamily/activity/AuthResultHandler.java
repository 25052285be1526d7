/*
 * Shows the result of member requests. what 1 and 2 (grant, revoke) flip the toggle, 3 (delete)
 * closes the screen, and other codes are ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AuthResultHandler extends Handler {
   final ManageUserDeviceActivity activity;

   AuthResultHandler(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      if(message.what == 1) {
         Toast.makeText(this.activity, "授权成功", Toast.LENGTH_SHORT).show();
         // The flag is set first so the flip skips the confirm dialog. For example, the user
         // switches on and confirms, the toggle reverts to off, then success 1 leaves it on.
         this.activity.adminChecked = true;
         this.activity.toggleButton.setChecked(!this.activity.toggleButton.isChecked());
      } else if(message.what == 2) {
         Toast.makeText(this.activity, "取消授权成功", Toast.LENGTH_SHORT).show();
         this.activity.adminChecked = true;
         this.activity.toggleButton.setChecked(!this.activity.toggleButton.isChecked());
      } else if(message.what == 3) {
         Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
         this.activity.finish();
      }

   }
}
