/*
 * Does nothing on click; an AlertDialog button given this listener still dismisses the dialog, so
 * the button just closes it.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

class DialogNoopClickListener implements DialogInterface.OnClickListener {
   final ManageUserDeviceActivity activity;

   DialogNoopClickListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
