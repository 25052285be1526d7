/*
 * Finishes the invite result screen on a click; it does exactly what the done button's listener
 * does.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class InviteResultCloseClickListener implements View.OnClickListener {
   final MessageInviteResultActivity activity;

   InviteResultCloseClickListener(MessageInviteResultActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
