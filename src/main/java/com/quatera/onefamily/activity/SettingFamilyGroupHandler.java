/*
 * Turns group-settings server results into UI feedback by message.what: 1 and 2 toast whether the
 * name is available, 3 saves the group name and closes the screen, 4 relabels the password option.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quatera.onefamily.util.PrefKeys;

class SettingFamilyGroupHandler extends Handler  {
    final SettingFamilyGroup activity;

    SettingFamilyGroupHandler(SettingFamilyGroup activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if(message.what == 1) {
            Toast.makeText(this.activity, "名字可用", Toast.LENGTH_SHORT).show();
        } else if(message.what == 2) {
            Toast.makeText(this.activity, "名字已经存在，请重新输入", Toast.LENGTH_SHORT).show();
        } else if(message.what == 3) {
            // groupName was set by SettingFamilyGroupSaveListener before the update request, so
            // the saved value is the name that was submitted.
            this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupName, this.activity.groupName).commit();
            Toast.makeText(this.activity, "修改家庭圈成功", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }else if(message.what == 4) {
            // The label changes only when data is present and hadPassword is "1"; otherwise it
            // keeps its current text.
            if(this.activity.groupInfo.data != null && this.activity.groupInfo.data.hadPassword.equals("1")){
                this.activity.pwdLabel.setText("是否修改家庭圈进入密码");
            }
        }

    }
}
