/*
 * Shows tab 1 of the main tab host on a click; here selectTab and setCurrentTab get the same
 * index.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class MainTabSwitch1Listener implements View.OnClickListener {
   final MainTabHostNewActivity activity;

   MainTabSwitch1Listener(MainTabHostNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.selectTab(1);
      this.activity.getTabHost().setCurrentTab(1);
   }
}
