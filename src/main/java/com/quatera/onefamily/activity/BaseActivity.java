/*
 * Base for the app's activities: it loads the login and group values from shared preferences on
 * create and resume, and implements ResponseCallback so network replies are parsed here and their
 * outcomes posted to a BaseActivityHandler as message codes. onResponse stores the JSON code in
 * resultCode, which subclasses read after calling super.onResponse. A code of 100 or more sends an
 * error message carrying the extra text or a looked-up message. Successful group-list replies are
 * parsed and saved on a new thread. Static helpers keep a name-to-activity map and an activity
 * list so activities can be finished together.
 */
package com.quatera.onefamily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatera.onefamily.dialog.LoadingDialog;
import com.quatera.onefamily.net.ResponseCallback;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.net.error.ErrorMessages;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.PrefKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity的基类 声明通用变量 实现网络请求（http请求）回调方法
 */
public class BaseActivity extends Activity implements ResponseCallback {
	/**
	 * Static, so one group list is shared by every activity; subclasses replace it when a
	 * group-list reply has data.
	 */
	public static UserGroupListInfos groupListInfos = new UserGroupListInfos();//当前组列表
	// LoadingDialog，网络请求缓冲动画
	protected LoadingDialog loadingDialog;
	// 存储所有用于注册的名称和Activity，这些Activity在同一时间只会存在一个实例
	private static HashMap<String, Activity> namedActivities = new HashMap<String, Activity>();
	// 用于保存Activity——只要当前手机持有当前类的一个实例，那么就说明这个activity是打开的
	public static List<Activity> activityStack = new ArrayList<Activity>();

	// log in user's data
	public String loginToken; //访问接口用的登录口令
	public String userId; //当前用户id
	public String familyGroupId; //当前组id
	public String familyGroupName; //当前组名

	public String errorMessage; //消息提示显示文字
	public String extraMessage; //异常信息

	/**
	 * Message what codes for the handler: success and failure come from notifySuccess and
	 * notifyFailure, error from onResponse.
	 */
	public final int msgSuccess = 9999; //请求成功标记
	public final int msgFailure = 9998; //请求失败标记
	public final int msgError = 9994; //系统异常标记

	public ImageLoader imageLoader = ImageLoader.getInstance(); //图片加载器

	
	/**
	 * Handler处理网络请求后，服务器返回数据的解析结果
	 */
	private Handler handler = new BaseActivityHandler(this);

	/**
	 * 服务器返回的结果码
	 */
	public int resultCode = -1;

	/**
	 * 网络请求回调接口的入口
	 * 
	 * @param requestFlag
	 */
	@Override
	public void notifySuccess(int requestFlag) {
		// Only request flag 1 is forwarded; any other flag is ignored here.
		if (requestFlag == 1) {
			handler.sendEmptyMessage(msgSuccess);
		}
	}

	/**
	 * 网络请求回调接口的入口
	 * 
	 * @param requestFlag
	 */
	@Override
	public void notifyFailure(int requestFlag) {
		if (requestFlag == 1) {
			handler.sendEmptyMessage(msgFailure);
		}
	}

	/**
	 * http请求成功的回调接口输出log，用异常信息封装，然后handler发出异常接收的消息提示
	 * 
	 * @param response
	 *            the response of request
	 * */
	@Override
	public void onResponse(Response response) throws Exception {
		DebugLog.logString("父类－－－－－－" + response.getHttpStatus());
		DebugLog.logString("父类－－－－－－" + response.getString());

		// Parses the whole body as one JSON object; a body that is not an object throws out of
		// onResponse.
		JSONObject jsonObject = new JSONObject(response.getString());
		// A missing or JSON-null code leaves resultCode unchanged and returns before the error and
		// group-list steps.
		if (!jsonObject.isNull("code")) {
			// getString gives text for a JSON string or number, so both "0" and 0 end up as
			// resultCode 0.
			resultCode = Integer.parseInt(jsonObject.getString("code"));
		} else {
			return;
		}
		// Codes of 100 or more are errors; both message and extra must be present, or getString
		// throws.
		if (resultCode >= 100) {
			errorMessage = jsonObject.getString("message");
			extraMessage = jsonObject.getString("extra");
			Message msg = new Message();
			msg.what = msgError;
			// arg1 carries the numeric code, for example 105, and obj carries the text to show.
			msg.arg1 = resultCode;
			// Server extra text takes precedence over the text ErrorMessages gives for the code.
			if (!TextUtils.isEmpty(extraMessage)) { // 异常信息不为空
				msg.obj = extraMessage;
			} else { // 不存在异常信息
				// 根据异常码显示错误信息
				msg.obj = ErrorMessages.messageFor(resultCode);
			}

			handler.sendMessage(msg);
		}
		// Reached for error codes too; only code 0 together with either group-list flag stores the
		// list.
		String requestFlag = response.getRequest().getRequestFlag();
		if (resultCode == 0
				&& !TextUtils.isEmpty(requestFlag)
				&& (requestFlag.equals("getGroupList_no_show_popu") || requestFlag
						.equals("getGroupList"))) {
			UserGroupListInfos groupInfos = response
					.getObject(UserGroupListInfos.class);
			// Saving runs on a new thread in GroupListSaveTask, which is given this activity and
			// the parsed list.
			new Thread(new GroupListSaveTask(BaseActivity.this, groupInfos))
					.start();
		}
		DebugLog.logString("父类－－－code－－－" + resultCode);
	}

	/**
	 * 网络请求异常回调，按异常类型提示
	 * 
	 * @param e
	 * */
	@Override
	public void onError(Exception e) {
		String errorText;
		// Maps the HTTP library's exception types to a short toast text; any other exception
		// leaves the text null.
		if (e instanceof HttpNetException) {

			errorText = "网络异常";
		} else if (e instanceof HttpServerException) {
			errorText = "服务器异常";
		} else if (e instanceof HttpClientException) {
			errorText = "客户端异常";
		} else {
			errorText = null;
		}
		Toast.makeText(this, errorText, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 请求发出前的回调
	 * 
	 * @param request
	 */
	@Override
	public void onRequest(Request request) throws Exception {
	}

	/**
	 * 网络状态异常回调
	 */
	@Override
	public void onNoNetwork() {
		Toast.makeText(this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
	}

	/** 重载生命周期方法，初始化 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ImageLoader is a process-wide singleton, so only the first activity created
		// initialises it, with default settings.
		if (!imageLoader.isInited()) {// 图片加载器未初始化时进行初始化
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		// requestWindowFeature must run before setContentView, which subclasses call after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉系统标题栏
		// 实例化LoadingDialog对象（加载动画）
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		// Each value is null when its preference was never written, for example before login.
		loginToken = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE)
				.getString(PrefKeys.userToken, null);// 设置登录token---(口令)
		userId = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).getString(
				PrefKeys.userId, null);// 登录用户Id
		familyGroupId = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE)
				.getString(PrefKeys.groupId, null);// 组织Id
		familyGroupName = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE)
				.getString(PrefKeys.groupName, null);// 组织名称

	}

	/** 重载生命周期方法，每次返回当前的Activity刷新信息 */
	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so a group chosen or created on another screen shows up here;
		// userId is read only in onCreate.
		loginToken = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE)
				.getString(PrefKeys.userToken, null);
		familyGroupId = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE)
				.getString(PrefKeys.groupId, null);
		familyGroupName = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE)
				.getString(PrefKeys.groupName, null);
	}

	/**
	 * 注册Activity
	 * 
	 * @param register
	 *            注册名称
	 * @param activity
	 *            要注册的Activity
	 */
	public static void registerActivity(String register, Activity activity) {
		// The first registration under a name wins; a later activity with the same name is not
		// stored.
		if (!namedActivities.containsKey(register)) {
			namedActivities.put(register, activity);
		}
	}

	/**
	 * 结束一个指定名称的Activity
	 * 
	 * @param register
	 */
	public static void finishRegistered(String register) {
		// When the name is present, the activity is finished unless it is already finishing, and
		// the name is removed so a new registration under it can succeed.
		if (namedActivities.containsKey(register)) {
			Activity activity = namedActivities.get(register);
			if (!activity.isFinishing()) {
				activity.finish();
			}
			namedActivities.remove(register);
		}
	}

	/**
	 * 去注册
	 * 
	 * @param register
	 */
	public static void unregisterActivity(String register) {
		if (namedActivities.containsKey(register)) {
			namedActivities.remove(register);
		}
	}

	/**
	 * 结束所有Activity
	 */
	public static void finishAllRegistered() {
		// Finishes every registered activity, then clears the map after the loop rather than
		// removing entries while iterating.
		for (Activity a : namedActivities.values()) {
			if (!a.isFinishing()) {
				a.finish();
			}
		}
		namedActivities.clear();
	}

	/**
	 * push activity
	 * 
	 * @param activity
	 */
	public static void pushActivity(Activity activity) {
		// Keeps each activity at most once in the list.
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * remove activity from stack
	 * 
	 * @param activity
	 */
	public static void popActivity(Activity activity) {
		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
		}
	}

	/**
	 * 移除所有activity
	 */
	public static void finishAllActivities() {
		// Finishes every listed activity and skips null entries; the list is cleared after the
		// loop, not while iterating it.
		for (Activity activity : activityStack) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	/** finish activity */
	@Override
	public void finish() {
		super.finish();
	}

}
