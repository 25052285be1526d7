/*
 * Closes the main screen's popup window on a click; any dismiss listener set on that window then
 * runs.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
   final MainNewActivity activity;

   DismissPopupClickListener(MainNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.popuWindow.dismiss();
   }
}
