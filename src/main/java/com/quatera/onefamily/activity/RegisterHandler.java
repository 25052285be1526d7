/*
 * Applies registration results and countdown ticks on the handler's thread, dispatching on
 * message.what: 1 locks the send-code button and starts the countdown, 2 saves the session and
 * moves on to RegisterSelfInfoActivity, 3 redraws the button from the tick count
 * RegisterCountdownTask puts in arg1.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quatera.onefamily.R;
import com.quatera.onefamily.util.PrefKeys;

class RegisterHandler extends Handler  {

    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        int value = message.what;
        if(value == 1) {
            Toast.makeText(this.activity, "请注意查收短信", Toast.LENGTH_SHORT).show();
            // The button stays unclickable until a what-3 tick with arg1 0 re-enables it.
            this.activity.sendCodeButton.setClickable(false);
            this.activity.sendCodeButton.setBackgroundResource(R.drawable.selector_yzm_disable_bg);
            this.activity.codeEdit.requestFocus();
            this.activity.sendCodeButton.setTextColor(0xFFC9C9C9);
            this.activity.startCountdown();
        } else if(value == 2) {

            // Token and user id are saved only when userInfo and its data exist; the success toast
            // and navigation run either way.
            if(this.activity.userInfo != null && this.activity.userInfo.data != null) {
                // commit() writes synchronously, so both values are stored before
                // RegisterSelfInfoActivity starts.
                this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userToken, this.activity.userInfo.data.accessToken).commit();
                this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userId, this.activity.userInfo.data.userId).commit();
            }
            Toast.makeText(this.activity, "注册成功", Toast.LENGTH_SHORT).show();
            this.activity.startActivity(new Intent(activity, RegisterSelfInfoActivity.class));
            this.activity.finish();
        } else if(value == 3) {
            // Example: arg1 45 shows "45" plus the retry suffix; arg1 0 restores the label,
            // clickability, enabled background and orange text; a negative value matches neither
            // branch and is ignored.
            value = message.arg1;
            if(value > 0) {
                this.activity.sendCodeButton.setText(String.valueOf(value) + "s后重新获取");
            } else if(value == 0) {
                this.activity.sendCodeButton.setText("获取短信验证码");
                this.activity.sendCodeButton.setClickable(true);
                this.activity.sendCodeButton.setBackgroundResource(R.drawable.selector_yzm_able_bg);
                this.activity.sendCodeButton.setTextColor(0xFFFF8D31);
            }
        }
    }
}
