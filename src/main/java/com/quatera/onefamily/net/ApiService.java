/*
 * Every request is built by request(), which resolves the base URL, appends "api/" and the method
 * name, and adds the fields in pairs. send() runs the request on the one shared LiteHttpClient and
 * passes its four listener callbacks on to the caller. Most public methods go through post(),
 * which joins these two steps; updateUserProfile and uploadHomePhoto call them separately so they
 * can attach a file first. The caller's flag travels on the request, so one activity can tell its
 * replies apart by getRequestFlag.
 */
package com.quatera.onefamily.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;

import java.util.List;

/**
 * The app's client for its server. Each method POSTs one request to {api_base_url}api/<method name>
 * with the form fields named below, carrying the caller's flag; the caller (always an
 * activity) gets notifySuccess(1) before and notifyFailure(1) when done, then the reply.
 * api_base_url is the manifest meta-data of that name; a system property of the same name overrides it.
 */
public class ApiService {
	/**
	 * Built eagerly; every caller shares this object and therefore the one client below.
	 */
	private static final ApiService instance = new ApiService();
	/**
	 * This single client runs every request the app sends.
	 */
	private final LiteHttpClient client = new LiteHttpClient();

	public static ApiService getInstance() {
		return instance;
	}

	/**
	 * Looked up again each time a request is built; no slash is added, so the value must end in
	 * "/" for "api/" to join it cleanly (a root ending in "/" gives root + "api/getWeather").
	 */
	static String baseUrl(Context context) {
		// When this property is set, the package manager is not asked at all.
		String url = System.getProperty("api_base_url");
		if (url == null) {
			try {
				url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA).metaData.getString("api_base_url");
			} catch (PackageManager.NameNotFoundException e) {
				// On this exception the stack trace is printed and the method returns null.
				e.printStackTrace();
			}
		}
		return url;
	}

	/** The request for api/name; fields are name, value pairs (null values are left out). */
	private static Request request(ResponseCallback cb, String flag, String name, String... fields) {
		// The callback is cast to Context, so it has to be one, as the activities are. The flag is
		// stored on the request, and the caller reads it back through response.getRequest().
		Request request = new Request(baseUrl((Context) cb) + "api/" + name, flag);
		// Fields come in name, value pairs: ("phone", phone) becomes one param. An odd count makes
		// fields[i + 1] run past the end and throw before anything is sent.
		for (int i = 0; i < fields.length; i += 2) {
			request.addParam(fields[i], fields[i + 1]);
		}
		return request;
	}

	private void send(final ResponseCallback cb, Request request) {
		// Called before execute, so the caller's loading indicator is up before any reply can
		// arrive.
		cb.notifySuccess(1);
		client.execute((Context) cb, request, new LiteHttpClient.Listener() {
			@Override
			public void onRequest(Request request) throws Exception {
				// Passed straight through with no notify, because the request is still running.
				cb.onRequest(request);
			}

			@Override
			public void onResponse(Response response) throws Exception {
				// Called before the reply is handled, so the indicator is hidden even if
				// onResponse throws.
				cb.notifyFailure(1);
				cb.onResponse(response);
			}

			@Override
			public void onError(Exception e) {
				// The error path and the no-network path also call notifyFailure(1) first, so each
				// of the three ways a request can end balances the notifySuccess(1) above.
				cb.notifyFailure(1);
				cb.onError(e);
			}

			@Override
			public void onNoNetwork() {
				cb.notifyFailure(1);
				cb.onNoNetwork();
			}
		});
	}

	/**
	 * The flag and the method name are separate values. A caller may pick any flag; LoginActivity,
	 * for example, sends "loginV2OtherSign" through authenticate.
	 */
	private void post(ResponseCallback cb, String flag, String name, String... fields) {
		send(cb, request(cb, flag, name, fields));
	}

	// device, account, profile

	public void registerDevice(ResponseCallback cb, String flag) {
		// No fields, so the POST carries only the URL.
		post(cb, flag, "registerDevice");
	}

	public void getRegisterVertifyCode(ResponseCallback cb, String flag, String phone) {
		post(cb, flag, "getRegisterVertifyCode", "phone", phone);
	}

	public void register(ResponseCallback cb, String flag, String type, String phone, String code, String password, String deviceId) {
		post(cb, flag, "register", "type", type, "phone", phone, "code", code, "password", password, "deviceId", deviceId);
	}

	public void resetPasswordRequest(ResponseCallback cb, String flag, String phone) {
		post(cb, flag, "resetPasswordRequest", "phone", phone);
	}

	public void resetPassword(ResponseCallback cb, String flag, String phone, String code, String password, String account) {
		post(cb, flag, "resetPassword", "phone", phone, "code", code, "password", password, "account", account);
	}

	public void authenticate(ResponseCallback cb, String flag, String loginType, String phone, String password,
			String nickname, String thirdToken, String account) {
		// LoginActivity's WeChat path calls this with loginType "1", a null phone and password,
		// the WeChat nickname and token, and its stored device id as account.
		post(cb, flag, "authenticate", "loginType", loginType, "phone", phone, "password", password,
				"nickname", nickname, "thirdToken", thirdToken, "account", account);
	}

	public void fetchWeiboUser(ResponseCallback cb, String flag, String weiboToken, String uid, String nickname) {
		post(cb, flag, "fetchWeiboUser", "weiboToken", weiboToken, "uid", uid, "nickname", nickname);
	}

	/** avatarPath, when not null, goes up as the multipart file "avatar". */
	public void updateUserProfile(ResponseCallback cb, String flag, String name, String sex, String decade, String token,
			String avatarPath, String photoUrl) {
		// The Request returned by addFile is what send runs, so the file goes up in the same
		// request as these fields; photoUrl is sent as an ordinary field.
		send(cb, request(cb, flag, "updateUserProfile", "name", name, "sex", sex, "decade", decade, "token", token,
				"photoUrl", photoUrl).addFile("avatar", avatarPath));
	}

	public void getUserProfile(ResponseCallback cb, String flag, String token) {
		post(cb, flag, "getUserProfile", "token", token);
	}

	// groups and members

	public void checkGroupName(ResponseCallback cb, String flag, String groupName) {
		post(cb, flag, "checkGroupName", "groupName", groupName);
	}

	public void createGroup(ResponseCallback cb, String flag, String token, String groupName, String password) {
		post(cb, flag, "createGroup", "token", token, "groupName", groupName, "password", password);
	}

	public void updateGroup(ResponseCallback cb, String flag, String token, String groupName, String groupId,
			String hasPassword, String password) {
		post(cb, flag, "updateGroup", "token", token, "groupName", groupName, "groupId", groupId,
				"hasPassword", hasPassword, "password", password);
	}

	public void getGroupInfoByName(ResponseCallback cb, String flag, String groupName) {
		post(cb, flag, "getGroupInfoByName", "groupName", groupName);
	}

	public void joinGroup(ResponseCallback cb, String flag, String token, String groupId, String password) {
		post(cb, flag, "joinGroup", "token", token, "groupId", groupId, "password", password);
	}

	public void leaveGroup(ResponseCallback cb, String flag, String token, String groupId) {
		post(cb, flag, "leaveGroup", "token", token, "groupId", groupId);
	}

	public void getGroupList(ResponseCallback cb, String flag, String userId) {
		// Keyed by userId, not by the login token that most group calls take.
		post(cb, flag, "getGroupList", "userId", userId);
	}

	public void getGroupMemberList(ResponseCallback cb, String flag, String token, String groupId) {
		post(cb, flag, "getGroupMemberList", "token", token, "groupId", groupId);
	}

	public void getGroupMemberListByPage(ResponseCallback cb, int pageSize, String flag, String token, String groupId) {
		// Unlike every other method here, pageSize comes before the flag. The int is sent as text,
		// so 20 becomes "20".
		post(cb, flag, "getGroupMemberListByPage", "pageSize", String.valueOf(pageSize), "token", token, "groupId", groupId);
	}

	public void authorizeGroupUser(ResponseCallback cb, String flag, String token, String groupId, String userId) {
		post(cb, flag, "authorizeGroupUser", "token", token, "groupId", groupId, "userId", userId);
	}

	public void disAuthorizeGroupUser(ResponseCallback cb, String flag, String token, String groupId, String userId) {
		post(cb, flag, "disAuthorizeGroupUser", "token", token, "groupId", groupId, "userId", userId);
	}

	public void deleteGroupUser(ResponseCallback cb, String flag, String token, String groupId, String userId) {
		post(cb, flag, "deleteGroupUser", "token", token, "groupId", groupId, "userId", userId);
	}

	public void getDeviceInfo(ResponseCallback cb, String flag, String userId) {
		// Like getGroupList and getUserStatus, this call is keyed by userId alone.
		post(cb, flag, "getDeviceInfo", "userId", userId);
	}

	public void getApplicationList(ResponseCallback cb, String flag, String token, String groupId, String userId,
			String lastId, String pageSize) {
		// The paging values arrive here already as strings, unlike the hope lists, which take
		// ints.
		post(cb, flag, "getApplicationList", "token", token, "groupId", groupId, "userId", userId,
				"lastId", lastId, "pageSize", pageSize);
	}

	public void getUserStatus(ResponseCallback cb, String flag, String userId) {
		// LockScreenActivity asks for this under the flag "getAdminUserStatus" and treats a status
		// of "1" as locked.
		post(cb, flag, "getUserStatus", "userId", userId);
	}

	public void sendOrder(ResponseCallback cb, String flag, String token, String groupId, String userId,
			String orderType, String password) {
		// orderType carries the order code; on the member's phone, FamilyMessageHandler treats
		// 2002 as lock and 2001 as unlock, with the code as the password.
		post(cb, flag, "sendOrder", "token", token, "groupId", groupId, "userId", userId,
				"orderType", orderType, "password", password);
	}

	// location

	public void getGroupLocationList(ResponseCallback cb, String flag, String token, String groupId) {
		post(cb, flag, "getGroupLocationList", "token", token, "groupId", groupId);
	}

	public void setSafeConfig(ResponseCallback cb, String flag, String token, String groupId, String userId,
			String lat, String lng, String radius) {
		// Coordinates and radius are sent as the caller's strings; nothing here parses them or
		// checks their range.
		post(cb, flag, "setSafeConfig", "token", token, "groupId", groupId, "userId", userId,
				"lat", lat, "lng", lng, "radius", radius);
	}

	public void deleteSafeConfig(ResponseCallback cb, String flag, String token, String groupId, String userId) {
		post(cb, flag, "deleteSafeConfig", "token", token, "groupId", groupId, "userId", userId);
	}

	public void getLocationUnreadList(ResponseCallback cb, String flag, String token, String groupId) {
		// LocationUnreadActivity calls this once in onCreate, with the flag
		// "getLocationUnreadList".
		post(cb, flag, "getLocationUnreadList", "token", token, "groupId", groupId);
	}

	// home, album, notice

	public void getHomeMessage(ResponseCallback cb, String flag, String token, String groupId, String mode) {
		post(cb, flag, "getHomeMessage", "token", token, "groupId", groupId, "mode", mode);
	}

	public void getWeather(ResponseCallback cb, String flag, String city, String date) {
		// One of the few calls without a token; city and date are sent exactly as given.
		post(cb, flag, "getWeather", "city", city, "date", date);
	}

	public void getAlbumList(ResponseCallback cb, String flag, String token, String groupId) {
		post(cb, flag, "getAlbumList", "token", token, "groupId", groupId);
	}

	/** The photo at photoPath goes up as the multipart file "photo". */
	public void uploadHomePhoto(ResponseCallback cb, String flag, String user, String session, String photoPath) {
		// Built the same way as updateUserProfile, with the file added before send, but this call
		// uses user and session fields instead of a token.
		send(cb, request(cb, flag, "uploadHomePhoto", "user", user, "session", session).addFile("photo", photoPath));
	}

	public void createHomeNotice(ResponseCallback cb, String flag, String token, String groupId, String content) {
		post(cb, flag, "createHomeNotice", "token", token, "groupId", groupId, "content", content);
	}

	public void getUnreadMessageNum(ResponseCallback cb, String flag, String token, String groupId) {
		post(cb, flag, "getUnreadMessageNum", "token", token, "groupId", groupId);
	}

	public void getLastVersion(ResponseCallback cb, String flag) {
		// No fields, like registerDevice.
		post(cb, flag, "getLastVersion");
	}

	// reminders and greetings

	public void getTagOverviewInfo(ResponseCallback cb, String flag, String token, String groupId) {
		post(cb, flag, "getTagOverviewInfo", "token", token, "groupId", groupId);
	}

	public void createRemind(ResponseCallback cb, String flag, String token, String groupId, String content,
			String firstTime, String rate, List<String> userIds, String endTime) {
		// userIds is joined with commas: ["3", "7"] becomes "3,7" and an empty list becomes "". A
		// null list makes TextUtils.join throw before any request is sent.
		post(cb, flag, "createRemind", "token", token, "groupId", groupId, "content", content, "firstTime", firstTime,
				"rate", rate, "userIds", TextUtils.join(",", userIds), "endTime", endTime);
	}

	public void getRemindList(ResponseCallback cb, String flag, String token, String groupId, String type,
			String lastId, String pageSize) {
		post(cb, flag, "getRemindList", "token", token, "groupId", groupId, "type", type,
				"lastId", lastId, "pageSize", pageSize);
	}

	public void getRemind(ResponseCallback cb, String flag, String token, String remindId) {
		post(cb, flag, "getRemind", "token", token, "remindId", remindId);
	}

	public void deleteRemind(ResponseCallback cb, String flag, String token, String remindId) {
		post(cb, flag, "deleteRemind", "token", token, "remindId", remindId);
	}

	public void createGreeting(ResponseCallback cb, String flag, String token, String groupId, String content,
			List<String> userIds) {
		// userIds is joined with commas in the same way as in createRemind.
		post(cb, flag, "createGreeting", "token", token, "groupId", groupId, "content", content,
				"userIds", TextUtils.join(",", userIds));
	}

	public void getGreetingList(ResponseCallback cb, String flag, String token, String groupId, String type,
			String lastId, String pageSize) {
		post(cb, flag, "getGreetingList", "token", token, "groupId", groupId, "type", type,
				"lastId", lastId, "pageSize", pageSize);
	}

	public void getGreeting(ResponseCallback cb, String flag, String token, String greetingId) {
		post(cb, flag, "getGreeting", "token", token, "greetingId", greetingId);
	}

	/** The callers pass the row position as the flag. */
	public void completeGreeting(ResponseCallback cb, String flag, String token, String greetingId) {
		// The position comes back through response.getRequest().getRequestFlag(), so the reply can
		// be matched to its row.
		post(cb, flag, "completeGreeting", "token", token, "greetingId", greetingId);
	}

	// wishes

	public void getHopeMessage(ResponseCallback cb, String flag, String token, String groupId, String mode) {
		post(cb, flag, "getHopeMessage", "token", token, "groupId", groupId, "mode", mode);
	}

	public void getUncompleteHopeList(ResponseCallback cb, String flag, String token, String groupId, String userId,
			int lastId, int pageSize) {
		// The int paging values are turned into text, so lastId 0 and pageSize 10 become "0" and
		// "10".
		post(cb, flag, "getUncompleteHopeList", "token", token, "groupId", groupId, "userId", userId,
				"lastId", String.valueOf(lastId), "pageSize", String.valueOf(pageSize));
	}

	public void getCompleteHopeList(ResponseCallback cb, String flag, String token, String groupId, int lastId,
			int pageSize) {
		// Same conversion as above, but this list takes no userId.
		post(cb, flag, "getCompleteHopeList", "token", token, "groupId", groupId,
				"lastId", String.valueOf(lastId), "pageSize", String.valueOf(pageSize));
	}

	public void createHope(ResponseCallback cb, String flag, String token, String groupId, String content) {
		post(cb, flag, "createHope", "token", token, "groupId", groupId, "content", content);
	}

	public void completeHope(ResponseCallback cb, String flag, String token, String hopeId) {
		post(cb, flag, "completeHope", "token", token, "hopeId", hopeId);
	}

	public void deleteHope(ResponseCallback cb, String flag, String token, String hopeId) {
		post(cb, flag, "deleteHope", "token", token, "hopeId", hopeId);
	}

	// settings, help, feedback

	public void getUserPushConfig(ResponseCallback cb, String flag, String token) {
		post(cb, flag, "getUserPushConfig", "token", token);
	}

	public void setUserPushConfig(ResponseCallback cb, String flag, String token, String pushStatus,
			String showDetail, String soundStatus, String shockStatus) {
		// All four settings go up together in one request, as the caller's strings.
		post(cb, flag, "setUserPushConfig", "token", token, "pushStatus", pushStatus, "showDetail", showDetail,
				"soundStatus", soundStatus, "shockStatus", shockStatus);
	}

	public void getQuestionList(ResponseCallback cb, String flag, String type) {
		// No token is sent; the question list is fetched by type alone.
		post(cb, flag, "getQuestionList", "type", type);
	}

	/** The caller passes no flag; its request carries "submitFeedback". */
	public void submitFeedback(ResponseCallback cb, String user, String content, String phone) {
		// Because the flag is fixed, the caller's onResponse has to match on "submitFeedback".
		post(cb, "submitFeedback", "submitFeedback", "user", user, "content", content, "phone", phone);
	}
}
