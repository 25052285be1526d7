/*
 * Passes the tapped dialog item's index, counted from 0, to startClipActivity, which decides what
 * to do with it.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

class ProfileDialogItemClickListener implements DialogInterface.OnClickListener {
   final ModifyUserPorfileActivity activity;

   ProfileDialogItemClickListener(ModifyUserPorfileActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.activity.startClipActivity(which);
   }
}
