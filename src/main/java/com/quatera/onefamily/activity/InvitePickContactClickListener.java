/*
 * Forwards a click to the invite screen's pickContact; the listener adds no checks of its own.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class InvitePickContactClickListener implements View.OnClickListener {
   final MessageInviteActivity activity;

   InvitePickContactClickListener(MessageInviteActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.pickContact();
   }
}
