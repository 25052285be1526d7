/*
 * Click handler on the lock-screen page that sends a remote lock or unlock order for targetUserId,
 * using the code typed into numsInput as the password.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;

import com.quatera.onefamily.net.ApiService;

class LockCommandClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    LockCommandClickListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String psw = this.activity.numsInput.getText().toString().trim();
        // Fall back to the default code when none is entered
        if (TextUtils.isEmpty(psw)) {
            psw = "8888";
            // Writing the default back into the field shows the user which code was sent.
            this.activity.numsInput.setText("8888");
        }
        // The locked flag picks the branch: when set, order "2002" goes out under tag
        // adminSendOrder_lock; otherwise "2001" goes out under adminSendOrder_unlock.
        if (this.activity.locked) {
            ApiService.getInstance().sendOrder(this.activity, "adminSendOrder_lock", this.activity.loginToken, this.activity.familyGroupId, this.activity.targetUserId, "2002", psw);
        } else {
            ApiService.getInstance().sendOrder(this.activity, "adminSendOrder_unlock", this.activity.loginToken, this.activity.familyGroupId, this.activity.targetUserId, "2001", psw);
        }
    }
}
