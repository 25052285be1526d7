/*
 * Receives the outcome of sending an invite SMS, clears the sending state and opens the result
 * screen with success or failure and the number.
 */
package com.quatera.onefamily.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsSendResultReceiver extends BroadcastReceiver {
   final MessageInviteActivity activity;

   SmsSendResultReceiver(MessageInviteActivity activity) {
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      this.activity.loadingDialog.dismissLoading();
      // Cleared on every result so InvitePhoneClickListener will accept the next send.
      this.activity.smsSending = false;
      Intent resultIntent = new Intent(this.activity, MessageInviteResultActivity.class);
      switch(this.getResultCode()) {
      // Any code other than RESULT_OK (1 generic failure, 2 radio off, 3 no PDU, 4 no service, ...)
      // reports failure.
      case Activity.RESULT_OK:
         // resultPending is set after the first start and never cleared here, so only the first
         // broadcast opens a result screen; later ones just clear the loading state.
         if(!this.activity.resultPending) {
            // The result screen must read the keys "isSuccesed" and "nums" with this exact
            // spelling.
            resultIntent.putExtra("isSuccesed", true);
            resultIntent.putExtra("nums", this.activity.phoneNumber);
            this.activity.startActivity(resultIntent);
            this.activity.resultPending = true;
         }
         break;
      default:
         if(!this.activity.resultPending) {
            resultIntent.putExtra("isSuccesed", false);
            resultIntent.putExtra("nums", this.activity.phoneNumber);
            this.activity.startActivity(resultIntent);
            this.activity.resultPending = true;
         }
      }

   }
}
