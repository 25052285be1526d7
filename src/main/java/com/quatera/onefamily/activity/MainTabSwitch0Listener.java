/*
 * Shows tab 0 of the main tab host on a click; selectTab gets 2 here, so the two calls do not
 * share one index.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class MainTabSwitch0Listener implements View.OnClickListener {
   final MainTabHostNewActivity activity;

   MainTabSwitch0Listener(MainTabHostNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.selectTab(2);
      this.activity.getTabHost().setCurrentTab(0);
   }
}
