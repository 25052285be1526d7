// Stand-in for the QQ SDK's QQToken: the app id and, after sign-in, the user's open id and access token.
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public String openId;
    public String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
