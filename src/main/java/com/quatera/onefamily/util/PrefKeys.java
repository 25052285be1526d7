/*
 * Holds the database file name, the SharedPreferences file name, and the key strings for the
 * values stored in that file. Code elsewhere reads and writes preferences through these names, so
 * each string value is the persisted identity of its entry. Changing a value, even to match its
 * field name, makes previously saved data unreachable under the new key.
 */
package com.quatera.onefamily.util;

public class PrefKeys {
    // db Name
    public static String dbName = "Quatera.db";
    // SharePreferences' name
    public static String spFileName = "Quatera_Sp";

    /**
     * These device and user keys are plain lowercase strings. Two keys must never share a value,
     * or their settings would overwrite each other.
     */
    public static String deviceToken = "device_token";
    public static String deviceId = "device_id";
    public static String userToken = "user_token";
    public static String userId = "user_id";
    /**
     * The stored strings for both group keys are spelled differently from their field names. Those
     * exact spellings are what existing preference files contain.
     */
    public static String groupId = "groud_id";
    public static String groupName = "groud_name";
    public static String pushChannelId = "push_channel_id";
    public static String pushUserId = "push_user_id";
    /**
     * The stored string is joined differently from the field name, and it must stay as written to
     * keep reading saved values.
     */
    public static String isScreenLocked = "islock_screen";
    public static String isActivityLockScreen = "is_activity_lock_screen";
    public static String unlockScreenPassword = "unlock_screen_password";
    public static String unlockScreenPhone = "unlock_screen_phone";
    public static String callingInterceptOrder = "calling_intercept_order";
    public static String isCallingIntercept = "is_calling_intercept";
    public static String updateCallMdId = "update_call_md_id";
    public static String isInitInstalledAppInfo = "is_init_installed_appinfo";
    public static String isSyncInstalledAppInfo = "is_sync_installed_appinfo";
    public static String isSyncPushInfo = "is_sync_push_info";
    public static String isSyncUpdateMainInfo = "is_sync_update_main_info";
    public static String authUserTokenTime = "auth_user_token_time";
    /**
     * The value is spelled differently from the field name, and any rename would reset the
     * first-start state on existing installs.
     */
    public static String firstStartClient = "frist_start_client";
    public static String isShowDeviceLocation = "is_show_device_location";
    public static String managePhoneNums = "manage_phone_nums";
    public static String familyName = "family_name";
    public static String isStopDongtai = "is_stop_dongtai";
    public static String isStopTips = "is_stop_tips";
    public static String isStopMain = "is_stop_main";
    public static String isStopLocation = "is_stop_location";
    public static String isStopManage = "is_stop_manage";
    public static String isHomeExitAppTime = "is_home_exit_app_time";
    public static String isHasGroup = "is_has_group";
    public static String lastVersionCode = "last_version_code";
    /**
     * These four keys are stored in uppercase, unlike the rest.
     */
    public static String isFirstDtActivity = "IS_FIRST_DT_ACTIVITY";
    public static String isTimerRemindActivity = "IS_TIMER_REMIND_ACTIVITY";
    public static String isFirstShyjActivity = "IS_FIRST_SHYJ_ACTIVITY";
    public static String isFirstManageActivity = "IS_FIRST_MANAGE_ACTIVITY";
    public static String citySelfDevice = "city_self_device";
    public static String pushDetail = "push_detail";
    public static String pushSound = "push_sound";
    public static String pushShake = "push_shake";
    public static String pushShow = "push_show";
       
}
