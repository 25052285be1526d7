/*
 * Shows tab 3 of the main tab host on a click; here selectTab and setCurrentTab get the same
 * index.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class MainTabSwitch3Listener implements View.OnClickListener {
   final MainTabHostNewActivity activity;

   MainTabSwitch3Listener(MainTabHostNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.selectTab(3);
      this.activity.getTabHost().setCurrentTab(3);
   }
}
