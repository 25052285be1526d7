/*
 * Reacts to network-call messages for BaseActivity subclasses on the handler's thread. msg.what
 * picks the dialog or toast step. Separately, an arg1 of 106 or 111 clears the stored session and
 * sends the user back to the login screen.
 */
package com.quatera.onefamily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quatera.onefamily.util.PrefKeys;

/**
 * Shared handler: msgSuccess shows the loading dialog, msgFailure hides it, msgError toasts
 * msg.obj as the error text.
 */
class BaseActivityHandler extends Handler {

    /**
     * The three message codes are compared with == against msg.what. If two codes were equal, only
     * the first matching branch would run.
     */
    private final BaseActivity baseActivity;

    BaseActivityHandler(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 网络访问提示
        if (msg.what == baseActivity.msgSuccess) {
            if (!baseActivity.loadingDialog.isLoadingShowing()) {
                baseActivity.loadingDialog.showLoading();
            }
        } else if (msg.what == baseActivity.msgFailure) {
            if (baseActivity.loadingDialog != null && baseActivity.loadingDialog.isLoadingShowing()) {
                baseActivity.loadingDialog.dismissLoading();
            }
        } else if (msg.what == baseActivity.msgError) {
            // 数据获取异常
            String error = (String) msg.obj;
            Toast.makeText(baseActivity, error, Toast.LENGTH_SHORT).show();
        }
        // This is checked after the what branches, so an error message carrying one of these codes
        // is toasted and then also logs the user out.
        if (msg.arg1 == 106 || msg.arg1 == 111) {
            // 重新登陆
            baseActivity.getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).edit().putString(PrefKeys.userToken, null).commit();
            baseActivity.getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).edit().putString(PrefKeys.userId, null).commit();
            baseActivity.getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).edit().putString(PrefKeys.groupId, null).commit();
            baseActivity.getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).edit().putString(PrefKeys.groupName, null).commit();
            Intent intent = new Intent();
            intent.setClass(baseActivity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            baseActivity.startActivity(intent);
            baseActivity.finish();
            BaseActivity.finishAllRegistered();
        }
    }
}
