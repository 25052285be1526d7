/*
 * Passes the index of the tapped dialog item, counted from 0, to startShowPicsActivity; the dialog
 * itself is not touched.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

class PhotosDialogItemClickListener implements DialogInterface.OnClickListener {
   final PhotosAllActivity activity;

   PhotosDialogItemClickListener(PhotosAllActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.activity.startShowPicsActivity(which);
   }
}
