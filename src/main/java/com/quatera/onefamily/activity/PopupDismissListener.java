/*
 * Unchecks the group switch whenever the group popup closes, so a later tap can check it again.
 */
package com.quatera.onefamily.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final MainNewActivity activity;

   PopupDismissListener(MainNewActivity activity) {
      this.activity = activity;
   }

   public void onDismiss() {
      this.activity.groupSwitch.setChecked(false);
   }
}
