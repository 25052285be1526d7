/*
 * Handler run after a login result arrives in LoginActivity. If userInfo has data, it saves the
 * token, user id and last group id to shared preferences and sets loginPending for a newly created
 * account. Code 2 then opens the main screen; code 3 opens registration if loginPending is set,
 * and the main screen otherwise.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quatera.onefamily.util.PrefKeys;

class LoginResultHandler extends Handler {
    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(this.activity.userInfo == null || this.activity.userInfo.data == null)) {
            this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userToken, this.activity.userInfo.data.accessToken).commit();
            this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userId, this.activity.userInfo.data.userId).commit();
            // A lastGroupId that is empty or "0" is not written, so any group id already stored
            // stays.
            if (!(TextUtils.isEmpty(this.activity.userInfo.data.lastGroupId) || this.activity.userInfo.data.lastGroupId.equals("0"))) {
                this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupId, this.activity.userInfo.data.lastGroupId).commit();
            }
            if (this.activity.userInfo.data.isNewCreate.equals("1")) {
                this.activity.loginPending = true;
            }
        }
        if (msg.what == 2) {
            this.activity.goMain();
            // finishRegistered is given the same "LoginActivity" key that RegisterClickListener
            // and ResetPwdClickListener register under.
            BaseActivity.finishRegistered("LoginActivity");
        } else if (msg.what == 3) {
            if (this.activity.loginPending) {
                this.activity.goRegister();
                // The early return skips finishRegistered, so LoginActivity stays open while
                // registration runs.
                return;
            }
            this.activity.goMain();
            BaseActivity.finishRegistered("LoginActivity");
        }
    }
}
