/*
 * Click handler for phone-number login. It checks the phone number and password typed into
 * LoginActivity and, only if both pass, sends a loginV2 request with "0" as the third argument,
 * where QQ login passes "1".
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DeviceUtil;

class PhoneLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PhoneLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phonenumber = this.activity.phoneEdit.getText().toString();
        String pwd = this.activity.passwordEdit.getText().toString();
        // The number must be non-empty and pass DeviceUtil.isValidPhoneNumber; the password needs
        // at least 6 characters, so "12345" is rejected with a toast.
        if (TextUtils.isEmpty(phonenumber) || !DeviceUtil.isValidPhoneNumber(phonenumber)) {
            Toast.makeText(this.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            Toast.makeText(this.activity, "请输入正确的密码", Toast.LENGTH_SHORT).show();
        } else {
            // The two null arguments sit where the QQ login passes its nickname and access token.
            ApiService.getInstance().authenticate(this.activity, "loginV2", "0", phonenumber, pwd, null, null, this.activity.deviceId);
        }
    }
}
