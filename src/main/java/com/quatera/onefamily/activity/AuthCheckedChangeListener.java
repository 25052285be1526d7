/*
 * Asks the user to confirm each manual flip of the authorization toggle, and passes the new state
 * to the dialog's confirm and cancel listeners.
 */
package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.widget.CompoundButton;

class AuthCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final ManageUserDeviceActivity owner;

   AuthCheckedChangeListener(ManageUserDeviceActivity owner) {
      this.owner = owner;
   }

   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // A true flag means code moved the toggle, so it is cleared and only that one change skips
      // the dialog.
      if(this.owner.adminChecked) {
         this.owner.adminChecked = false;
      } else {
         String action = null;
         if(isChecked) {
            action = "授权";
         } else {
            action = "取消授权";
         }

         (new AlertDialog.Builder(this.owner)).setTitle("提示").setMessage("确定要" + action + "？").setPositiveButton("确定", new AuthConfirmListener(this, isChecked)).setNegativeButton("取消", new AuthCancelListener(this, isChecked)).setOnCancelListener(new AuthCancelListener(this, isChecked)).show();
      }

   }
}
