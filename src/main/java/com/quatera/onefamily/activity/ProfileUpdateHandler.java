package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Profile update result: on what 1 confirms and closes the screen.
 */
class ProfileUpdateHandler extends Handler {
   final ModifyUserPorfileActivity activity;

   ProfileUpdateHandler(ModifyUserPorfileActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      if(message.what == 1) {
         Toast.makeText(this.activity, "更新成功", Toast.LENGTH_SHORT).show();
         this.activity.finish();
      }

   }
}
