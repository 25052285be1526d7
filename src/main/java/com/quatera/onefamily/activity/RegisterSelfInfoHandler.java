/*
 * On a what-1 message, toasts success, opens ChoiceIdFamilyActivity and finishes the profile
 * screen; messages with any other what value are ignored.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterSelfInfoHandler extends Handler  {
    final RegisterSelfInfoActivity activity;

    RegisterSelfInfoHandler(RegisterSelfInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if(message.what == 1) {
            Toast.makeText(this.activity, "更新成功",Toast.LENGTH_SHORT).show();
            this.activity.startActivity(new Intent(this.activity, ChoiceIdFamilyActivity.class));
            this.activity.finish();
        }

    }
}
