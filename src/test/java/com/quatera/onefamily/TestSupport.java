package com.quatera.onefamily;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quatera.onefamily.util.PrefKeys;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import familyserver.FamilyServer;

/** Shared by the tests: the server replacement, a user made on it, and waiting on the main looper. */
public final class TestSupport {
	/**
	 * Shared by every test in the run, so server state (users, data properties) carries over
	 * between tests unless a test restores it.
	 */
	private static FamilyServer server;
	private static int phones;

	/** Starts the server replacement once and points the app's base-URL setting at it. */
	public static synchronized FamilyServer server() throws Exception {
		// Synchronized with useServer, so tests that call it from several threads start only one
		// server.
		if (server == null)
			useServer(FamilyServer.start(0));
		return server;
	}

	/** Points the app and these helpers at this server replacement, e.g. a fresh one that holds no other families. */
	public static synchronized void useServer(FamilyServer s) {
		server = s;
		// The trailing slash is required: page and send append their paths with no leading slash.
		System.setProperty("api_base_url", "http://127.0.0.1:" + s.port() + "/");
	}

	/** A page of the server replacement at this path, fetched as a web view would. */
	public static String page(String path) throws Exception {
		try (InputStream in = new URL(System.getProperty("api_base_url") + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Runs the main looper, its clock 10 ms a step, until the condition holds, while requests run on their threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// A wall-clock budget of 10 s; the looper clock set below moves independently of it.
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before the first step, so a condition that already holds
		// returns without running the looper.
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Advances the paused main looper by 10 ms and runs whatever fell due. The sleep then
			// gives request threads real time to answer.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	/** Waits until the activity starts another one and returns its intent. */
	public static Intent nextStarted(Activity activity) throws InterruptedException {
		// A one-element array, because the lambda cannot assign a local variable.
		Intent[] next = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so each started screen is
		// returned only once.
		waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits until the activity starts another one and builds that one through its whole start. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity activity) throws Exception {
		Intent next = nextStarted(activity);
		// The class comes from the intent at run time. The unchecked cast only fails where the
		// caller assigns the result to a different screen type.
		return launch((Class<T>) Class.forName(next.getComponent().getClassName()), next);
	}

	/** A field of the server's record of a user, for state that no API reads back (e.g. "decade"). */
	public static Object userField(String userId, String name) throws Exception {
		// Reads the server's private user map by reflection. server() is called so the map exists
		// even if no test has touched the server yet.
		Object user = ((java.util.Map<?, ?>) field(server(), "users")).get(userId);
		return field(user, name);
	}

	/** A field of an object that no public member reads, e.g. a screen's last reply. */
	public static Object field(Object o, String name) {
		try {
			// Only the object's own class is searched, not its superclasses. A field declared
			// higher up fails as an AssertionError.
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Builds the activity of the intent through its whole start, as the system would. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() runs create, start, post-create, resume and visible. A null intent is accepted.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Posts a form to the server as the app does; for arranging what a test starts from. */
	public static JSONObject post(String path, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		// Fields are name/value pairs. An odd trailing name is ignored, and no fields give an
		// empty body. Only values are URL-encoded, not names.
		for (int i = 0; i + 1 < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
					.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		return send(path, "application/x-www-form-urlencoded; charset=UTF-8", body.toString().getBytes("UTF-8"));
	}

	/** Posts the fields and one file part as multipart, as the app's uploads do; e.g. a photo a member sends. */
	public static JSONObject postFile(String path, String fileField, byte[] file, String... fields) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			// The parts use the fixed boundary "TS". Field values and file bytes are written raw,
			// so they must not contain a line starting "--TS".
			body.write(("--TS\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n")
					.getBytes("UTF-8"));
		}
		body.write(("--TS\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"f\"\r\n\r\n").getBytes("UTF-8"));
		body.write(file);
		// The closing boundary carries the extra trailing "--".
		body.write("\r\n--TS--\r\n".getBytes("UTF-8"));
		return send(path, "multipart/form-data; boundary=TS", body.toByteArray());
	}

	private static JSONObject send(String path, String type, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api_base_url") + "api/" + path)
				.openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", type);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// HttpURLConnection throws here on an error status, so a refused request fails the test's
		// setup instead of returning a reply.
		try (InputStream in = c.getInputStream()) {
			in.transferTo(bytes);
		}
		// The reply must be a JSON object, or JSONObject throws.
		return new JSONObject(bytes.toString("UTF-8"));
	}

	/** Hands the screen a server reply with this flag and body, as the HTTP client does, and runs what it posts. */
	public static void reply(Activity screen, String flag, String body) throws Exception {
		com.litesuits.http.response.InternalResponse response = new com.litesuits.http.response.InternalResponse(
				new com.litesuits.http.request.Request("http://127.0.0.1/", flag), 200);
		// The body is fed through the client's own parser, so the screen reads it the same way it
		// reads a real reply.
		response.getDataParser().readInputStream(new java.io.ByteArrayInputStream(body.getBytes("UTF-8")), 4096, "UTF-8");
		((com.quatera.onefamily.activity.BaseActivity) screen).onResponse(response);
		// Runs what onResponse posted to the main looper before the caller asserts.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** A new phone number, unique in this run. */
	public static synchronized String newPhone() {
		// An 11-digit number: "138" plus 8 digits. For example, counter 1 and nanoTime % 1000 = 42
		// give 42 * 10000 + 1 = 420001, so "13800420001".
		return String.format("138%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
	}

	/** A signed-up user: {token, userId, phone}. */
	public static String[] signUp(String password) throws Exception {
		// Makes sure the static server is set before server.lastCode is read below.
		server();
		String phone = newPhone();
		// The code must be requested first, so that lastCode has a code for this phone.
		post("getRegisterVertifyCode", "phone", phone);
		JSONObject data = post("register", "type", "0", "phone", phone, "code", server.lastCode(phone),
				"password", password).getJSONObject("data");
		return new String[] {data.getString("accessToken"), data.getString("userId"), phone};
	}

	/** Stores a session as the login screen does, with the current group when one is given. */
	public static void saveSession(String[] user, String groupId, String groupName) {
		RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE)
				.edit().putString(PrefKeys.userToken, user[0]).putString(PrefKeys.userId, user[1])
				.putString(PrefKeys.groupId, groupId).putString(PrefKeys.groupName, groupName).commit();
	}

	/** Signs up a user who creates a group, and logs them in on this device; returns {token, userId, phone, groupId, groupName}. */
	public static String[] loggedInWithGroup() throws Exception {
		String[] user = signUp("secret1");
		// The last 4 digits of the phone, e.g. "13800420001" gives "家0001", so group names differ
		// between users.
		String name = "家" + user[2].substring(7);
		String groupId = post("createGroup", "token", user[0], "groupName", name).getString("data");
		saveSession(user, groupId, name);
		return new String[] {user[0], user[1], user[2], groupId, name};
	}

	/** Drags slowly (no fling) by dy px from the middle of the view through its touch dispatch, in two moves. */
	public static void drag(View view, float dy) {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// All events share the down time t. Later moves are 500 ms apart, which keeps the speed
		// low so no fling follows the release.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Waits like waitFor while drawing the view's window each step, as the screen would (Robolectric draws none),
	 * so that views moving on in computeScroll (a wheel settling after a drag) get there. */
	public static void waitDrawing(View view, BooleanSupplier condition) throws InterruptedException {
		View root = view.getRootView();
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
				Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
		waitFor(() -> {
			// Drawing triggers computeScroll, so views scrolling by themselves advance one frame
			// per wait step.
			root.draw(canvas);
			return condition.getAsBoolean();
		});
	}

	/** Signs up another user who joins the group under a nickname; returns {token, userId, phone}. */
	public static String[] member(String groupId, String name) throws Exception {
		String[] user = signUp("secret1");
		post("joinGroup", "token", user[0], "groupId", groupId);
		// Gives the member a complete profile (sex "0", decade "1980"), so screens listing members
		// have a name to show.
		post("updateUserProfile", "token", user[0], "name", name, "sex", "0", "decade", "1980");
		return user;
	}

	/** Waits until the latest toast shows this text. */
	public static void waitForToast(String text) throws InterruptedException {
		// Only the latest toast counts. A same-text toast from earlier satisfies this unless
		// ShadowToast was reset first.
		waitFor(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}

	private TestSupport() {
	}
}
