/*
 * Validates the reset form and, if it passes, sends phone, code and new password through
 * ApiService.resetPassword along with the activity's savedAccount.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DeviceUtil;

class ResetPwdSubmitListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String phone = this.activity.phoneEdit.getText().toString().trim();
        String code = this.activity.codeEdit.getText().toString().trim();
        String password = this.activity.pwdEdit.getText().toString().trim();
        // All three fields are trimmed, and checks run in the order code, phone, password; only
        // the first failure is toasted.
        if(TextUtils.isEmpty(code)) {
            Toast.makeText(this.activity, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
        } else if(!TextUtils.isEmpty(phone) && DeviceUtil.isValidPhoneNumber(phone)) {
            // There is no minimum length here: any non-blank password, even one character, is
            // submitted.
            if(TextUtils.isEmpty(password)) {
                Toast.makeText(this.activity, "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                ApiService.getInstance().resetPassword(this.activity, "resetPassword", phone.trim(), code, password, this.activity.savedAccount);
            }
        } else {
            Toast.makeText(this.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }

    }
}
