/*
 * Finishes the invite result screen when the done view is clicked, the same action as the close
 * listener.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class InviteResultDoneClickListener implements View.OnClickListener {
   final MessageInviteResultActivity activity;

   InviteResultDoneClickListener(MessageInviteResultActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
