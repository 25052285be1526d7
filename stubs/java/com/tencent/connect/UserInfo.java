// Stand-in for the QQ SDK's UserInfo: getUserInfo answers on the main thread, for a signed-in token,
// with the profile of the identity in the system property "qq_identity" ("openId,token,nickname,
// pictureUrl") as the JSON {"ret":0,"nickname":..,"figureurl_qq_2":..} to onComplete; otherwise onCancel.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        String identity = System.getProperty("qq_identity");
        Map<String, Object> reply = null;
        if (token.openId != null && identity != null && identity.length() > 0) {
            String[] parts = identity.split(",", 4);
            reply = new HashMap<String, Object>();
            reply.put("ret", 0);
            reply.put("nickname", parts.length > 2 ? parts[2] : null);
            reply.put("figureurl_qq_2", parts.length > 3 ? parts[3] : null);
        }
        Tencent.answer(listener, reply);
    }
}
