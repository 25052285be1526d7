/*
 * Finishes the family choice screen on a click of the view it is attached to.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class CloseChoiceListener implements View.OnClickListener {
   final ChoiceIdFamilyActivity activity;

   CloseChoiceListener(ChoiceIdFamilyActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
