/*
 * Hands the click straight to the manage screen's showDeleteDialog, which builds the dialog; the
 * listener keeps no state of its own.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/**
 * Opens the delete-member confirmation dialog.
 */
class DeleteMemberClickListener implements View.OnClickListener {
   final ManageUserDeviceActivity activity;

   DeleteMemberClickListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.showDeleteDialog();
   }
}
