package com.quatera.onefamily.activity;

import android.view.View;

/**
 * Opens contact picking for the invite number.
 */
class InviteSendClickListener implements View.OnClickListener {
   final MessageInviteActivity activity;

   InviteSendClickListener(MessageInviteActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.pickContact();
   }
}
