/*
 * Drives JoinGroupActivity's join flow from two message codes: 1 after a group lookup and 2 after
 * a successful join. Code 1 either asks for a password or joins directly. Code 2 saves the group
 * locally and chooses the next screen from the activity's from field.
 */
package com.quatera.onefamily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.PrefKeys;

class JoinGroupHandler extends Handler {
    private final JoinGroupActivity joinGroupActivity;

    JoinGroupHandler(JoinGroupActivity activity) {
        joinGroupActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // A hadPassword of "1" opens the password dialog first. Any other value joins at once
            // with an empty password.
            if (joinGroupActivity.groupInfo.data.hadPassword.equals("1")) {
                joinGroupActivity.showJoinDialog();
            } else {
                ApiService.getInstance().joinGroup(joinGroupActivity, "joinGroup", joinGroupActivity.loginToken, joinGroupActivity.groupInfo.data.groupId, "");
            }
        } else if (msg.what == 2) {
            // The joined group's id and name go under the same keys that BaseActivityHandler
            // clears on logout.
            joinGroupActivity.getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).edit().putString(PrefKeys.groupId, joinGroupActivity.groupInfo.data.groupId).commit();
            joinGroupActivity.getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).edit().putString(PrefKeys.groupName, joinGroupActivity.groupInfo.data.name).commit();
            Toast.makeText(joinGroupActivity, "加入群组成功", Toast.LENGTH_SHORT).show();
            // When opened from "porfile", the screen simply closes. Otherwise the main tab screen
            // starts, and the login and id-choice screens are finished by their registered names.
            if (!TextUtils.isEmpty(joinGroupActivity.from) && joinGroupActivity.from.equals("porfile")) {
                joinGroupActivity.finish();
            } else {
                joinGroupActivity.startActivity(new Intent(joinGroupActivity, MainTabHostNewActivity.class));
                BaseActivity.finishRegistered("LoginActivity");
                BaseActivity.finishRegistered("ChoiceIdFamilyActivity");
                joinGroupActivity.finish();
            }
        }
    }
}
