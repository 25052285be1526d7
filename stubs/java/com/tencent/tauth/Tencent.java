// Stand-in for the QQ SDK's Tencent. There is no QQ app here: login answers on the main thread with
// the identity in the system property "qq_identity" ("openId,token,nickname,pictureUrl"), as the JSON
// {"ret":0,"openid":..,"access_token":..} to onComplete, and keeps open id and token in its QQToken;
// without the property it calls onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The QQ SDK answers only after onActivityResult is passed back to it; this stub answers
     * without any activity.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        String identity = System.getProperty("qq_identity");
        Map<String, Object> reply = null;
        if (identity != null && identity.length() > 0) {
            String[] parts = identity.split(",", 4);
            token.openId = parts[0];
            token.accessToken = parts.length > 1 ? parts[1] : null;
            reply = new HashMap<String, Object>();
            reply.put("ret", 0);
            reply.put("openid", token.openId);
            reply.put("access_token", token.accessToken);
        }
        answer(listener, reply);
    }

    /** Answers on the main thread: onComplete with the reply as JSON, or onCancel when there is none. */
    public static void answer(final IUiListener listener, Map<String, Object> reply) {
        final JSONObject response = reply == null ? null : new JSONObject(reply);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    listener.onCancel();
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
