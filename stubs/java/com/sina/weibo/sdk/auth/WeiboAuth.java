// Stand-in for the Weibo SDK's auth object. There is no Weibo app here: authorize answers on the main
// thread with the identity in the system property "weibo_identity" ("uid,token,nickname"; a 4th field is ignored),
// as a Bundle with "uid", "access_token" and "userName" to onComplete; without it, onCancel.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class WeiboAuth {
    public final String appKey;
    public final String scope;

    public WeiboAuth(Context context, String appKey, String scope) {
        this.appKey = appKey;
        this.scope = scope;
    }

    public void authorize(final WeiboAuthListener listener) {
        String identity = System.getProperty("weibo_identity");
        Bundle answer = null;
        if (identity != null && identity.length() > 0) {
            String[] parts = identity.split(",", 4);
            answer = new Bundle();
            answer.putString("uid", parts[0]);
            answer.putString("access_token", parts.length > 1 ? parts[1] : null);
            answer.putString("userName", parts.length > 2 ? parts[2] : null);
        }
        final Bundle values = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (values == null) {
                    listener.onCancel();
                } else {
                    listener.onComplete(values);
                }
            }
        });
    }
}
