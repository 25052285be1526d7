/*
 * Receives push callbacks and turns them into local state changes and app actions. A successful
 * bind stores the channel and user ids in shared preferences and switches push on, and a
 * successful unbind switches it off. Pass-through messages are parsed as JSON and routed by the
 * type in their custom_content to the family or group message handlers. A clicked notification's
 * custom content can switch the selected group, using groups loaded from the local LiteOrm
 * database, and then opens the app's first screen. The three tag callbacks only log.
 */
package com.quatera.onefamily.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.litesuits.orm.LiteOrm;
import com.quatera.onefamily.manage.FamilyMessageHandler;
import com.quatera.onefamily.manage.GroupMessageHandler;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.PrefKeys;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    /**
     * 绑定请求的结果通过onBind返回。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appId     应用id
     * @param userId    应用user id
     * @param channelId 应用channel id
     * @param requestId 向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        // The result is logged at error level whatever errorCode is; the ids are saved only when
        // errorCode is 0.
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appId + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
        Log.e("onBind-----", responseString);
        if (errorCode == 0) {

            // 绑定成功
            context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.pushChannelId, channelId).commit();
            // Each id is committed synchronously through its own editor, so both are on disk
            // before setPushEnabled runs.
            context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.pushUserId, userId).commit();
            PushBindHelper.setPushEnabled(context, true); // 在绑定成功时，确保一下打开推送
        }
    }


    /**
     * 接收透传消息的函数。
     *
     * @param context 上下文
     * @param message 推送的消息
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
        DebugLog.logString(messageString);

        // The raw message is toasted only when verbose debugging is on.
        if (DebugLog.verboseEnabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // A null or empty message is ignored. Otherwise it must be a JSON object whose
        // custom_content holds a non-null type, or nothing is dispatched.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject messageJosnObject = new JSONObject(message);
                if (!messageJosnObject.isNull("custom_content")) {
                    JSONObject customContentJsonObject = messageJosnObject.getJSONObject("custom_content");
                    if (!customContentJsonObject.isNull("type")) {
                        DebugLog.logString("type------" + customContentJsonObject.getString("type"));
                        String type = customContentJsonObject.getString("type");
                        // groupId, param and time are optional. Each stays null when its key is
                        // missing or holds JSON null, and time and param are handed on as null.
                        String groupId = null;
                        if (!customContentJsonObject.isNull("groupId")) {
                            groupId = customContentJsonObject.getString("groupId");
                        }
                        String param = null;
                        if (!customContentJsonObject.isNull("param")) {
                            param = customContentJsonObject.getString("param");
                        }
                        String time = null;
                        if (!customContentJsonObject.isNull("time")) {
                            time = customContentJsonObject.getString("time");
                        }
                        dispatchCustomMessage(context, type, time, groupId, param);
                    }
                }
            } catch (JSONException e) {
                // Bad JSON syntax, or a custom_content that is not an object, lands here; the
                // message is printed and dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes by exact string match on the type: "2001" passes time and param to the family
     * handler's unlock call, "2002" passes only time to its lock call, and "2003" passes param to
     * the group handler. Any other type is ignored. pushType is never null here, because onMessage
     * calls this only after isNull("type") was false.
     */
    private void dispatchCustomMessage(Context context, String pushType,
                                       String time, String groupId, String param) {
        if (pushType.equals("2001")) {
            FamilyMessageHandler.getInstance().handleUnlockOrder(context, time, param);
        } else if (pushType.equals("2002")) {
            FamilyMessageHandler.getInstance().handleLockOrder(context, time);
        } else if (pushType.equals("2003")) {
            GroupMessageHandler.getInstance().handleGroupMessage(context, param);
        }
    }

    /**
     * 通知被点击时调用的函数。
     *
     * @param context 上下文
     * @param title   推送的通知的标题
     * @param description 推送的通知的描述
     * @param customContent 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        // The click is logged, and also toasted at long length in verbose mode, before the custom
        // content is looked at.
        String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContent;

        Log.d(TAG, notifyString);
        if (DebugLog.verboseEnabled) {
            Toast.makeText(context, notifyString, Toast.LENGTH_LONG).show();
        }

        // Only non-empty custom content is parsed. A malformed string is printed and the click
        // does nothing more.
        if (!TextUtils.isEmpty(customContent)) {
            try {
                JSONObject customJson = new JSONObject(customContent);

                //更新shared_pref
                handleNotificationContent(context, customJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless groupId is present and non-null. The group is switched before type is
     * checked, so a click with a groupId but no type still changes the group without opening a
     * screen. Example: {"groupId":"7","type":"10"} selects group 7 if it is stored locally, writes
     * null to the user token, then opens FirstActivity with type "10".
     */
    private void handleNotificationContent(Context context, JSONObject customJson) throws JSONException {
        if (!customJson.isNull("groupId")) {
            String groupId = customJson.getString("groupId");
            updateGroupPrefs(context, groupId);//不管是否是重复的都需要进行切换
            if (!customJson.isNull("type")) {
                String type = customJson.getString("type");
                if (!TextUtils.isEmpty(type)) {
                    //用户token删除操作
                    if (type.equals("10")) {
                        // commit is synchronous, so the cleared token is on disk before the
                        // activity below is started.
                        context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.userToken, null).commit();
                    }
                    Intent intent = new Intent();
                    // A receiver's context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", type);
                    // The target is named by package and class strings, so renaming or moving
                    // FirstActivity breaks this line without a compile error.
                    intent.setClassName("com.quatera.onefamily", "com.quatera.onefamily.activity.FirstActivity");
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Loads every stored group, closes the database, then scans the loaded list. For each group
     * whose groupId equals the given id, it commits that id and the group's name. With no match
     * the saved selection is left as it was; with several matches the last one's name is kept.
     */
    private void updateGroupPrefs(Context context, String groupId) {

        LiteOrm database = LiteOrm.newInstance(context, PrefKeys.dbName);
        List<UserGroupListInfos.UserGroupListInfo> allGroups = database.queryAll(UserGroupListInfos.UserGroupListInfo.class);
        database.close();
        for (UserGroupListInfos.UserGroupListInfo groupInfo: allGroups) {
            if (groupInfo.groupId.equals(groupId)) {
                context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupId, groupId).commit();
                context.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupName, groupInfo.groupName).commit();
            }
        }
    }


    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // This callback, onDelTags and onListTags only log their results and change no state.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

    }


    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // The unbind result is logged at error level and toasted in verbose mode; push is switched
        // off only when errorCode is 0.
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.e("onUnbind", responseString);
        if (DebugLog.verboseEnabled) {
            Toast.makeText(context, responseString, Toast.LENGTH_SHORT).show();
        }

        if (errorCode == 0) {
            PushBindHelper.setPushEnabled(context, false);// 解绑定成功，设置未绑定flag
        }
    }

}
