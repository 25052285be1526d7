/*
 * On click, validates the phone field and asks ApiService to send a registration verification
 * code, passing the activity and the request name "getRegisterVertifyCode".
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DeviceUtil;

class RegisterSendCodeListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String phone = this.activity.phoneEdit.getText().toString();
        // The phone text is checked and sent untrimmed, so any surrounding spaces reach
        // isValidPhoneNumber; empty or invalid input only shows a toast.
        if(!TextUtils.isEmpty(phone) && DeviceUtil.isValidPhoneNumber(phone)) {
            ApiService.getInstance().getRegisterVertifyCode(this.activity, "getRegisterVertifyCode", phone);
        } else {
            Toast.makeText(this.activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
}
