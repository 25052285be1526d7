/*
 * Validates the registration form and, if it passes, submits phone, code and password through
 * ApiService.register together with the activity's savedToken.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DeviceUtil;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String phone = this.activity.phoneEdit.getText().toString();
        String code = this.activity.codeEdit.getText().toString();
        String password = this.activity.passwordEdit.getText().toString();
        // Checks run in the order code, phone, password, and only the first failure is toasted;
        // for example an empty code with a bad phone shows only the code message.
        if(TextUtils.isEmpty(code)) {
            Toast.makeText(this.activity, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
        } else if(!TextUtils.isEmpty(phone) && DeviceUtil.isValidPhoneNumber(phone)) {
            // The password needs at least 6 characters and is not trimmed, so "abc12" (5) is
            // refused while six spaces pass.
            if(TextUtils.isEmpty(password) || password.length() < 6) {
                Toast.makeText(this.activity, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            } else {
                // Only the phone is trimmed for sending, although it was validated untrimmed.
                ApiService.getInstance().register(this.activity, "registerAccount", "0", phone.trim(), code, password, this.activity.savedToken);

            }
        } else {
            Toast.makeText(this.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
}
