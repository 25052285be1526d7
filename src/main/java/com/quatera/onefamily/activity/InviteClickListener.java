/*
 * Click handler on the current-group screen that opens MessageInviteActivity with an empty intent,
 * leaving the group screen underneath.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class InviteClickListener implements View.OnClickListener {

    final CurrentGroupActivity activity;
    
    InviteClickListener(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent invite=new Intent();
        invite.setClass(activity, MessageInviteActivity.class);
        activity.startActivity(invite);
    }
    
}
