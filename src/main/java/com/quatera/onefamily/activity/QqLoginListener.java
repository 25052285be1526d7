/*
 * Callback for the QQ login step. On completion it keeps the access_token from the response in
 * LoginActivity, then asks the QQ SDK for the user's profile, handing the result to
 * QqUserInfoListener, which sends the server login. Errors and cancellation are ignored.
 */
package com.quatera.onefamily.activity;

import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.quatera.onefamily.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        if (DebugLog.verboseEnabled) {
            Toast.makeText(this.activity, response.toString(), Toast.LENGTH_LONG).show();
        }
        // A response that is not valid JSON, or that lacks access_token, leaves accessToken
        // unchanged, but the profile request below is still made.
        try {
            JSONObject jsonResponse = new JSONObject(response.toString());
            if (!jsonResponse.isNull("access_token")) {
                this.activity.accessToken = jsonResponse.getString("access_token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new UserInfo(this.activity, this.activity.tencent.getQQToken()).getUserInfo(new QqUserInfoListener(this));
        // The token is masked before the response is logged
        DebugLog.logString(new StringBuilder("输出的QQ信息值----").append(response.toString().replaceAll("\"access_token\"\\s*:\\s*\"[^\"]*\"", "\"access_token\":\"***\"")).toString());
    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onCancel() {
    }
}
