/*
 * Turns create-family-group results posted to the main thread into feedback. Codes 1 and 2 report
 * whether the chosen name is free, code 3 reports success and leaves the screen, and any other
 * code is ignored.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 创建家庭圈接口handler
 */

class CreateFamilyGroupHandler extends Handler {


    final CreateFamilyGroup activity;

    CreateFamilyGroupHandler(CreateFamilyGroup activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(activity, "名字可用", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 2) {
            Toast.makeText(activity, "名字已经存在，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (msg.what == 3) {
            Toast.makeText(activity, "创建家庭圈成功", Toast.LENGTH_SHORT).show();

            // When opened with from "porfile" the screen just closes back to its caller; the
            // TextUtils.isEmpty check keeps a null from from throwing.
            if (!TextUtils.isEmpty(activity.from) && activity.from.equals("porfile")) {
                activity.finish();
            } else {
                // Otherwise the main tab screen is started first, then the registered login and
                // family-choice screens are closed, and then this one.
                activity.startActivity(new Intent(activity, MainTabHostNewActivity.class));
                BaseActivity.finishRegistered("LoginActivity");
                BaseActivity.finishRegistered("ChoiceIdFamilyActivity");
                activity.finish();
            }
        }
    }
}
