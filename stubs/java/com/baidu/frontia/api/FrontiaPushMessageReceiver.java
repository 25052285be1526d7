// Stand-in for the Baidu push SDK's FrontiaPushMessageReceiver: turns the push broadcasts (actions in
// PushManager) into callbacks. ACTION_RECEIVE: String "method" = bind | unbind | set_tags | del_tags |
// list_tags, int "error" (0 = success), String "request_id", for bind "app_id", "user_id",
// "channel_id", for set/del_tags String lists "success_tags" and "fail_tags", for list_tags "tags".
// ACTION_MESSAGE: "message", "custom_content". ACTION_NOTIFICATION_CLICK: "title", "description",
// "custom_content".
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String custom = intent.getStringExtra("custom_content");
        if (PushManager.ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message"), custom);
        } else if (PushManager.ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"), custom);
        } else if (PushManager.ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra("method");
            int error = intent.getIntExtra("error", 0);
            String requestId = intent.getStringExtra("request_id");
            List<String> success = intent.getStringArrayListExtra("success_tags");
            List<String> fail = intent.getStringArrayListExtra("fail_tags");
            if ("bind".equals(method)) {
                onBind(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
            } else if ("unbind".equals(method)) {
                onUnbind(context, error, requestId);
            } else if ("set_tags".equals(method)) {
                onSetTags(context, error, success, fail, requestId);
            } else if ("del_tags".equals(method)) {
                onDelTags(context, error, success, fail, requestId);
            } else if ("list_tags".equals(method)) {
                onListTags(context, error, intent.getStringArrayListExtra("tags"), requestId);
            }
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String message, String customContent);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
