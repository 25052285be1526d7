/*
 * Shows tab 4 of the main tab host on a click; here selectTab and setCurrentTab get the same
 * index.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class MainTabSwitch4Listener implements View.OnClickListener {
   final MainTabHostNewActivity activity;

   MainTabSwitch4Listener(MainTabHostNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.selectTab(4);
      this.activity.getTabHost().setCurrentTab(4);
   }
}
