/*
 * Handles the create-wish result. Any message, whatever its code, shows success, flags
 * WishActivity to refresh and closes this screen.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 心愿单添加接口handler
 */

class WishAddNewHandler extends Handler {


    final WishAddNewActivity activity;

    WishAddNewHandler(WishAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(activity, "放飞心愿成功", Toast.LENGTH_SHORT).show();
        WishActivity.needRefresh = true;
        activity.finish();
    }
}
