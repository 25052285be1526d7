/*
 * Reads the group settings form, checks the optional password pair, and sends the update through
 * ApiService.updateGroup with loginToken and familyGroupId.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

class SettingFamilyGroupSaveListener implements View.OnClickListener {
    final SettingFamilyGroup activity;

    SettingFamilyGroupSaveListener(SettingFamilyGroup activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // groupName is stored on the activity before any check, so it changes even when the form
        // is then refused.
        this.activity.groupName = this.activity.nameEdit.getText().toString();
        String password = null;
        String confirmPassword = null;
        if(this.activity.passwordToggle.isChecked()) {
            password = this.activity.pwdEdit.getText().toString().trim();
            confirmPassword = this.activity.pwdConfirmEdit.getText().toString().trim();
        }

        // Passwords are read only while passwordToggle is checked; two blank fields still match,
        // as "" equals "".
        if(password != null && !password.equals(confirmPassword)) {
            Toast.makeText(this.activity, "两次密码输入不同", Toast.LENGTH_SHORT).show();
        } else if(!TextUtils.isEmpty(this.activity.groupName)) {
            // The flag is "0" with a null password when the toggle is off and "1" otherwise, so a
            // checked toggle with both fields blank sends "1" with "".
            ApiService.getInstance().updateGroup(this.activity, "updateGroupInfo", this.activity.loginToken, this.activity.groupName, this.activity.familyGroupId, confirmPassword == null ? "0" : "1", confirmPassword);
        } else {
            Toast.makeText(this.activity, "请输入正确的群组名称", Toast.LENGTH_SHORT).show();
        }

    }
}
