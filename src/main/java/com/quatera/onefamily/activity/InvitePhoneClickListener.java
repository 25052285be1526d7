/*
 * Checks the typed phone number and starts one invite SMS at a time, refusing the number that was
 * just invited.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.util.DeviceUtil;

class InvitePhoneClickListener implements View.OnClickListener {
   final MessageInviteActivity activity;

   InvitePhoneClickListener(MessageInviteActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Overwritten on every tap, before any check, so SmsSendResultReceiver reports whatever was
      // typed at the last tap.
      this.activity.phoneNumber = this.activity.contentEdit.getText().toString().trim();
      if(this.activity.selectedNumber != null && this.activity.selectedNumber.equals(this.activity.phoneNumber)) {
         Toast.makeText(this.activity, "邀请的电话号不能重复", Toast.LENGTH_SHORT).show();
      } else if(DeviceUtil.isValidPhoneNumber(this.activity.phoneNumber)) {
         if(!DeviceUtil.isSimReady(this.activity)) {
            Toast.makeText(this.activity, "请检查SIM是否可用", Toast.LENGTH_SHORT).show();
         } else if(!this.activity.smsSending) {
            this.activity.sendInviteSms();
            this.activity.selectedNumber = this.activity.phoneNumber;
         }
      } else {
         Toast.makeText(this.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
      }
   }
}
