/*
 * Callback for the QQ profile request started by QqLoginListener. It copies avatar URL, nickname,
 * age and gender into LoginActivity through the outer listener. It then sends the server login
 * with tag loginV2OtherSign, "1" as the third argument and the QQ access token. Errors and
 * cancellation are ignored.
 */
package com.quatera.onefamily.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {
    final QqLoginListener outer;

    QqUserInfoListener(QqLoginListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(Object response) {
        try {
            JSONObject jsonResponse = new JSONObject(response.toString());
            if (!jsonResponse.isNull("figureurl_qq_2")) {
                this.outer.activity.avatarUrl = jsonResponse.getString("figureurl_qq_2");
            }
            if (!jsonResponse.isNull("nickname")) {
                this.outer.activity.nickname = jsonResponse.getString("nickname");
            }
            if (!jsonResponse.isNull("age")) {
                this.outer.activity.age = jsonResponse.getString("age");
            }
            if (!jsonResponse.isNull("gender")) {
                // Gender "男" maps to "nan", and any other value, including an empty string, maps
                // to "nv".
                this.outer.activity.gender = jsonResponse.getString("gender").equals("男") ? "nan" : "nv";
            }
            // A JSONException while parsing skips this call, so no server login is sent for that
            // response; the response is still logged.
            ApiService.getInstance().authenticate(this.outer.activity, "loginV2OtherSign", "1", null, null, this.outer.activity.nickname, this.outer.activity.accessToken, this.outer.activity.deviceId);
        } catch (JSONException e) {
        }
        DebugLog.logString(new StringBuilder("输出的QQ用户基本信息值----").append(response.toString()).toString());
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
