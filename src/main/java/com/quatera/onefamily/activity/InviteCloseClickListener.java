/*
 * Finishes the invite screen on a click, whether or not an invite SMS is still being sent.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class InviteCloseClickListener implements View.OnClickListener {
   final MessageInviteActivity activity;

   InviteCloseClickListener(MessageInviteActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
