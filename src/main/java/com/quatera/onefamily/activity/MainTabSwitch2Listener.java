/*
 * Shows tab 2 of the main tab host on a click after calling selectTab with 0, the reverse of the
 * tab 0 listener.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class MainTabSwitch2Listener implements View.OnClickListener {
   final MainTabHostNewActivity activity;

   MainTabSwitch2Listener(MainTabHostNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.selectTab(0);
      this.activity.getTabHost().setCurrentTab(2);
   }
}
