/*
 * Callback for the Weibo authorization step. It parses the returned bundle into sinaToken and
 * stores a valid token through WeiboTokenStore. It then copies the nickname and access token from
 * the bundle into LoginActivity and requests the Weibo user details with tag getSinaUserInfo.
 * Exceptions are only logged, and cancellation is ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.WeiboTokenStore;

class WeiboLoginListener implements WeiboAuthListener {
    final LoginActivity activity;

    WeiboLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        this.activity.sinaToken = Oauth2AccessToken.parseAccessToken(values);
        if (this.activity.sinaToken.isSessionValid()) {
            WeiboTokenStore.writeAccessToken(this.activity, this.activity.sinaToken);
        } else {
            // An invalid session only shows the returned code, and only when verbose debugging is
            // on; the user lookup below still runs.
            String code = values.getString("code");
            String message = "sampleapp";
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            if (DebugLog.verboseEnabled) {
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
            }
        }
        // The values are read again from the bundle rather than from sinaToken, so a missing key
        // leaves that field null.
        if (values != null) {
            String uid = values.getString("uid");
            this.activity.nickname = values.getString("userName");
            this.activity.accessToken = values.getString("access_token");
            // The Weibo access token is stored in the accessToken field and passed on for
            // the user lookup.
            ApiService.getInstance().fetchWeiboUser(this.activity, "getSinaUserInfo", this.activity.accessToken, uid, this.activity.nickname);
            DebugLog.logString("输出的sina信息值----" + uid);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        DebugLog.logString("输出的sina信息值--case--" + e.getCause() + "---message--" + e.getMessage() + "---getStackTrace--" + e.getStackTrace());
    }

    @Override
    public void onCancel() {
    }
}
