/*
 * Reads the group-creation form on submit, checks the password pair and the name, then either asks
 * ApiService to create the group or shows a toast explaining the problem.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

class CreateGroupSubmitListener implements View.OnClickListener {
    final CreateFamilyGroup group;

    CreateGroupSubmitListener(CreateFamilyGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity before any check, so groupName holds the typed text even when the
        // submit is rejected.
        group.groupName = group.nameEdit.getText().toString();
        // Both stay null while the privacy toggle is off, so no mismatch is possible and
        // createGroup gets a null password.
        String password = null, confirmPassword = null;
        if (group.privacyToggle.isChecked()) {
            password = group.passwordEdit.getText().toString().trim();
            confirmPassword = group.confirmPasswordEdit.getText().toString().trim();
        }
        // Tested before the name, so a password mismatch is reported even if the name is also
        // empty.
        if (password != null && !password.equals(confirmPassword)) {
            Toast.makeText(group, "两次密码输入不同", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(group.groupName)) {
            ApiService.getInstance().createGroup(group, "createGroup", group.loginToken, group.groupName, confirmPassword);
        } else {
            Toast.makeText(group, "请输入正确的群组名称", Toast.LENGTH_SHORT).show();
        }
    }

}
