/*
 * Confirm button of the join-group password dialog. The trimmed input is sent as the password to
 * ApiService.joinGroup under the tag joinGroup. The dialog closes whether or not a request went
 * out.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

/*
* 确认按钮点击事件
* */

class PasswordConfirmListener implements View.OnClickListener {
    private final EditText passwordInput;
    private final JoinGroupActivity joinGroupActivity;

    PasswordConfirmListener(JoinGroupActivity activity, EditText input) {
        joinGroupActivity = activity;
        passwordInput = input;
    }

    @Override
    public void onClick(View v) {
        // The password is kept in the activity's groupName field and passed from there as the
        // joinGroup password argument.
        joinGroupActivity.groupName = passwordInput.getText().toString().trim();
        if (!TextUtils.isEmpty(joinGroupActivity.groupName)) {
            ApiService.getInstance().joinGroup(joinGroupActivity, "joinGroup", joinGroupActivity.loginToken, joinGroupActivity.groupInfo.data.groupId, joinGroupActivity.groupName);
        } else {
            Toast.makeText(joinGroupActivity, "请确保输入已经输入密码", Toast.LENGTH_SHORT).show();
        }
        joinGroupActivity.dialog.dismiss();
    }
}
