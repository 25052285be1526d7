// Stand-in for the Baidu push SDK's PushManager. There is no push service here: startWork answers at
// once with a bind result, broadcast within this app (action ACTION_RECEIVE, extras as read by
// FrontiaPushMessageReceiver: method "bind", error 0, app_id, user_id, channel_id, request_id). The ids
// are random numbers made once per process. The three actions below are the ones the push service
// broadcasts; a test or run plays the service by sending them.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

public class PushManager {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    private static final Random RANDOM = new Random();
    private static String appId, userId, channelId;

    private static String newId() {
        return String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    /**
     * loginType and apiKey are ignored here. The real SDK binds to its service with the given API
     * key.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        if (appId == null) {
            appId = String.valueOf(RANDOM.nextInt(9000000) + 1000000);
            userId = newId();
            channelId = newId();
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", "bind").putExtra("error", 0).putExtra("app_id", appId)
                .putExtra("user_id", userId).putExtra("channel_id", channelId).putExtra("request_id", newId()));
    }
}
