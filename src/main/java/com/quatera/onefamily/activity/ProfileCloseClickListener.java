/*
 * Finishes the profile editing screen on a click without sending any changes.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener {
   final ModifyUserPorfileActivity activity;

   ProfileCloseClickListener(ModifyUserPorfileActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
