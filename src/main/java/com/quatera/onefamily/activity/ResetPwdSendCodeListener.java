/*
 * On click, validates the trimmed phone field and asks ApiService to send a password-reset code,
 * passing the activity and the request name "resetPasswordRequest".
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DeviceUtil;

class ResetPwdSendCodeListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdSendCodeListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Trimming first means a number typed with trailing spaces validates and is sent without
        // them, while whitespace-only input trims to empty and gets the toast.
        String phone = this.activity.phoneEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(phone) && DeviceUtil.isValidPhoneNumber(phone)) {
            ApiService.getInstance().resetPasswordRequest(this.activity, "resetPasswordRequest", phone);
        } else {
            Toast.makeText(this.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
}
