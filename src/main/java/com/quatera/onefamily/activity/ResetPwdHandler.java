/*
 * Applies password-reset results and countdown ticks on the handler's thread, dispatching on
 * message.what: 1 locks the get-code button and starts the countdown, 2 stores the returned
 * session and leaves for the main screen, 3 redraws the button from the tick count
 * ResetPwdCountdownTask puts in arg1.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quatera.onefamily.R;
import com.quatera.onefamily.util.PrefKeys;

class ResetPwdHandler extends Handler  {

    final ResetPwdActivity activity;

    ResetPwdHandler(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        int value = message.what;
        // Focus moves to the code field and the button stays unclickable until a what-3 tick with
        // arg1 0 re-enables it.
        if(value == 1) {
            Toast.makeText(this.activity, "请注意查收短信", Toast.LENGTH_SHORT).show();
            this.activity.codeEdit.requestFocus();
            this.activity.btnGetCode.setClickable(false);
            this.activity.btnGetCode.setBackgroundResource(R.drawable.selector_yzm_disable_bg);
            this.activity.btnGetCode.setTextColor(0xFFC9C9C9);
            this.activity.startCountdown();
        } else if(value == 2) {

            // Token, user id and last group id are saved only when userInfos and its data exist;
            // the toast and navigation run regardless.
            if(this.activity.userInfos != null && this.activity.userInfos.data != null) {
                this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userToken, this.activity.userInfos.data.accessToken).commit();
                this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userId, this.activity.userInfos.data.userId).commit();
                this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupId, this.activity.userInfos.data.lastGroupId).commit();
            }
            Toast.makeText(this.activity, "修改成功", Toast.LENGTH_SHORT).show();
            // The commits above are synchronous, so the values are stored before goToMain runs;
            // the activity registered as "LoginActivity" is then finished through BaseActivity
            // before this one finishes itself.
            this.activity.goToMain();
            BaseActivity.finishRegistered("LoginActivity");
            this.activity.finish();
        } else if(value == 3) {
            // Example: arg1 12 shows "12" plus the retry suffix; arg1 0 restores the label,
            // clickability and background; a negative value is ignored.
            value = message.arg1;
            if(value > 0) {
                this.activity.btnGetCode.setText(String.valueOf(value) + "s后重新获取");
            } else if(value == 0) {
                this.activity.btnGetCode.setText("获取短信验证码");
                this.activity.btnGetCode.setClickable(true);
                this.activity.btnGetCode.setBackgroundResource(R.drawable.selector_yzm_able_bg);
                // The enabled text color comes from the R.color.color_yzm_able_tc color state
                // list.
                ColorStateList colorStateList = this.activity.getResources().getColorStateList(R.color.color_yzm_able_tc);
                this.activity.btnGetCode.setTextColor(colorStateList);
            }
        }
    }
}
