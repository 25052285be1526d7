/*
 * Defines string constants used as event keys, grouped under banner comments by screen. Each value
 * is usually the field name rewritten with underscores, in lower-case snake form in the first
 * groups and in Title_Case words from the photo screen onward. The fields are static but not
 * final, so any code can reassign one, and every later reader then gets the new string. Values
 * differ from one another except for one pair, so most strings map back to exactly one field.
 */
package com.quatera.onefamily.util;

public class AnalyticsEvents {
	
	/**********************************************************************/
	/**                    运营活动事件
	/**********************************************************************/
	public static String ydPage01 = "yd_page_01";
	
	/**
	 * Holds the same string as ydPage01, so a key taken from either field is the identical string
	 * and cannot be told apart from the other by value.
	 */
	public static String ydPage01Copy = "yd_page_01";
	
	/**
	 * The lower-case snake form runs through the text screen group. A new key in these groups
	 * matches its neighbours only if it keeps that casing.
	 */
	public static String ydPageClickBtn = "yd_page_click_btn";
	
	/**********************************************************************/
	/**                    注册界面事件
	/**********************************************************************/
	public static String registerGroupActivity = "register_group_activity";
	
	public static String registerClickBtn = "register_click_btn";
	
	/**
	 * The value's spelling differs from the field name. Any code matching on the raw string has to
	 * use the value as written, not a form derived from the field name.
	 */
	public static String forgetPwdClickBtn = "froget_pwd_click_btn";

	/**********************************************************************/
	/**                    录音界面事件
	/**********************************************************************/
	public static String audioActivityStayTime = "audio_activity_stay_time";
	
	/**
	 * The audio, text, photo and picture groups each pair a StayTime key with a SendBtnClicked
	 * key, and the photo and picture groups add a Compress variant.
	 */
	public static String audioActivitySendBtnClicked = "audio_activity_send_btn_clicked";
	
	/**********************************************************************/
	/**                    文本界面事件
	/**********************************************************************/
	public static String sendMessageActivityStayTime = "send_message_activity_stay_time";
	
	/**
	 * Java strings compare case-sensitively, so this lower-case value and a Title_Case spelling of
	 * it would be two different keys.
	 */
	public static String sendMessageActivitySendBtnClicked = "send_message_activity_send_btn_clicked";
	
	/**********************************************************************/
	/**                    拍照界面事件
	/**********************************************************************/
	public static String sendTakePhotosActivityStayTime = "Send_Take_Photos_Activity_Stay_Time";
	
	/**
	 * From here on the values switch to Title_Case words. New keys in later groups follow that
	 * form.
	 */
	public static String sendTakePhotosActivitySendBtnClicked = "Send_Take_Photos_Activity_Send_Btn_Clicked";
	
	/**
	 * This value is distinct from the plain send key above, so the two sends produce separate
	 * strings.
	 */
	public static String sendTakePhotosActivitySendBtnCompressClicked = "Send_Take_Photos_Activity_Send_Btn_Compress_Clicked";
	
	/**********************************************************************/
	/**                    发图界面事件
	/**********************************************************************/
	public static String sendPicsActivityStayTime = "Send_Pics_Activity_Stay_Time";
	
	public static String sendPicsActivitySendBtnClicked = "Send_Pics_Activity_Send_Btn_Clicked";
	
	/**
	 * Mirrors the photo group's two send keys with a Send_Pics_Activity_ prefix.
	 */
	public static String sendPicsActivitySendBtnCompressClicked = "Send_Pics_Activity_Send_Btn_Compress_Clicked";
	
	/**********************************************************************/
	/**                    动态界面事件
	/**********************************************************************/
	public static String dongtActivitySendAudioBtnClicked = "Dongt_Activity_Send_Audio_Btn_Clicked";
	
	/**
	 * The Dongt_Activity_ keys are split across two banners. dongtActivityBaobBtnClicked sits
	 * under a second banner further down but shares this prefix.
	 */
	public static String dongtActivitySendMessageBtnClicked = "Dongt_Activity_Send_Message_Btn_Clicked";
	
	public static String dongtActivitySendTakePhotoBtnClicked = "Dongt_Activity_Send_Take_Photo_Btn_Clicked";
	
	public static String dongtActivitySendPicsClicked = "Dongt_Activity_Send_Pics_Clicked";
	
	public static String dongtActivityStayTime = "Dongt_Activity_Stay_Time";
	
	/**
	 * Like every field here, this is looked up by name, so its position in the class has no effect
	 * on its value.
	 */
	public static String dongtActivityPinglBtnClicked = "Dongt_Activity_Pingl_Btn_Clicked";
	
	/**********************************************************************/
	/**                    评论界面事件
	/**********************************************************************/
	public static String commentActivitySendBtnClicked = "Comment_Activity_Send_Btn_Clicked";
	
	/**
	 * The click key comes before the stay-time key in this group, the reverse of the groups above.
	 */
	public static String commentActivityStayTime = "Comment_Activity_Stay_Time";
	
	/**********************************************************************/
	/**                    动态界面事件
	/**********************************************************************/
	public static String dongtActivityBaobBtnClicked = "Dongt_Activity_Baob_Btn_Clicked";
	
	/**********************************************************************/
	/**                    定时提醒界面事件
	/**********************************************************************/
	public static String timerRemindActivityStayTime = "Timer_Remind_Activity_Stay_Time";
	
	/**
	 * The timer screen keys all share the Timer_Remind_Activity_ prefix, which keeps them apart
	 * from the Search_, Add_New_ and Launch_ timer groups below.
	 */
	public static String timerRemindActivitySearchBtnClicked = "Timer_Remind_Activity_Search_Btn_Clicked";
	
	public static String timerRemindActivityAddNewTimerBtnClicked = "Timer_Remind_Activity_Add_New_Timer_Btn_Clicked";
	
	public static String timerRemindActivityLaunchBtnClicked = "Timer_Remind_Activity_Launch_Btn_Clicked";
	
	public static String timerRemindActivityReceiveBtnClicked = "Timer_Remind_Activity_Receive_Btn_Clicked";
	
	/**********************************************************************/
	/**                    查询定时提醒界面事件
	/**********************************************************************/
	public static String searchTimerRemindActivityBtnClicked = "Search_Timer_Remind_Activity_Btn_Clicked";
	
	/**
	 * Here too the click key precedes the stay-time key.
	 */
	public static String searchTimerRemindActivityStayTime = "Search_Timer_Remind_Activity_Stay_Time";
	
	/**********************************************************************/
	/**                    添加定时提醒界面事件
	/**********************************************************************/
	public static String addNewTimerRemindActivityStayTime = "Add_New_Timer_Remind_Activity_Stay_Time";
	
	public static String addNewTimerRemindActivitySelectAllMembers = "Add_New_Timer_Remind_Activity_Select_All_Members";
	
	/**
	 * The Rate keys continue under a second banner with the same title but keep the
	 * Add_New_Timer_Remind_Activity_ prefix.
	 */
	public static String addNewTimerRemindActivitySureBtnClicked = "Add_New_Timer_Remind_Activity_Sure_Btn_Clicked";
	
	/**********************************************************************/
	/**                    添加定时提醒界面事件
	/**********************************************************************/
	public static String addNewTimerRemindActivitySingleRateClicked = "Add_New_Timer_Remind_Activity_Single_Rate_Clicked";
	
	public static String addNewTimerRemindActivityLoopRateClicked = "Add_New_Timer_Remind_Activity_Loop_Rate_Clicked";
	
	public static String addNewTimerRemindActivityLoopPmRateClicked = "Add_New_Timer_Remind_Activity_Loop_Pm_Rate_Clicked";
	
	/**
	 * The four Rate values differ only in the word before Rate_Clicked.
	 */
	public static String addNewTimerRemindActivityLoopPyRateClicked = "Add_New_Timer_Remind_Activity_Loop_Py_Rate_Clicked";
	
	/**********************************************************************/
	/**                    立即提醒时间
	/**********************************************************************/
	public static String launchTimerRemindActivityStayTime = "Launch_Timer_Remind_Activity_Stay_Time";
	
	/**
	 * The only Launch_ key besides the stay-time one.
	 */
	public static String launchTimerRemindActivityDeleteBtnClicked = "Launch_Timer_Remind_Activity_Delete_Btn_Clicked";
	
	/**********************************************************************/
	/**                    主界面事件
	/**********************************************************************/
	public static String scanQrActivityAddMember = "Scan_Qr_Activity_Add_Member";
	
	/**
	 * Under the main-screen banner several keys carry other prefixes, such as Scan_Qr_Activity,
	 * Manage_Activity and Web_Manage_Activity, so the banner groups them rather than the prefix.
	 */
	public static String deviceNumsAddMemberActivity = "Device_Nums_Add_Member_Activity";
	
	public static String sendMessageInviteMessageActivity = "Send_Message_Invite_Message_Activity";
	
	public static String zysxActivity = "Zysx_Activity";
	
	public static String webManageActivity = "Web_Manage_Activity";

	public static String mainActivityModifyGroupName = "Main_Activity_Modify_Group_Name";
			
	public static String manageActivityDeleteDevice = "Manage_Activity_Delete_Device";
	
	public static String mainActivityDismissGroup = "Main_Activity_Dismiss_Group";
	
	/**********************************************************************/
	/**                    上报亲情位置事件
	/**********************************************************************/
	public static String locationActivityStayTime = "Location_Activity_Stay_Time";
	
	/**
	 * Main_Activity_Stay_Time sits under a separate main-screen banner, apart from the other
	 * Main_Activity_ keys above.
	 */
	public static String locationActivityRefreshBtnClicked = "Location_Activity_Refresh_Btn_Clicked";
	
	
	/**********************************************************************/
	/**                    主界面事件
	/**********************************************************************/
	public static String mainActivityStayTime = "Main_Activity_Stay_Time";
	
}
