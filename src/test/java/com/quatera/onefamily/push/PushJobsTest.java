/*
 * Sends the push service's broadcasts to the app itself, then checks what its receivers write to
 * shared preferences and which activity they start. push builds each broadcast and idles the main
 * looper, so the receivers have run before any assertion. command wraps a pass-through message and
 * tap wraps a notification click. Preferences are read from the same file the app uses. The
 * notification tests first store a group list locally so that the tapped group can be found there.
 */
package com.quatera.onefamily.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.litesuits.orm.LiteOrm;
import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.FirstActivity;
import com.quatera.onefamily.activity.LoginActivity;
import com.quatera.onefamily.activity.MainTabHostNewActivity;
import com.quatera.onefamily.activity.WelcomeActivity;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Jobs 12.1-12.4: what the push service's broadcasts do on the phone. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same preference file the app writes, so the tests see the receivers' changes directly.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE);

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	/**
	 * Extras come as key, value pairs, so their count must be even, or extras[i + 1] runs past the
	 * end.
	 */
	private void push(String action, String... extras) {
		// Limiting the intent to this app's package means only its own receivers get the
		// broadcast.
		Intent intent = new Intent(action).setPackage(app.getPackageName());
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(intent);
		// Runs the queued receiver work now; without it, the preferences could still be unchanged
		// when checked.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Job 12.1: the launch starts push; the bind result keeps the ids and marks push on; unbind turns it off. */
	@Test
	public void bindKeepsIdsUnbindTurnsOff() throws Exception {
		// Launching the first screen and idling lets push start, and its bind result stores both
		// ids and sets push_bound.
		TestSupport.launch(FirstActivity.class, null);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(prefs.getString(PrefKeys.pushChannelId, null));
		assertNotNull(prefs.getString(PrefKeys.pushUserId, null));
		assertTrue(prefs.getBoolean("push_bound", false));
		push(PushManager.ACTION_RECEIVE, "method", "unbind");
		// The default of true means a missing key would fail as well, so the unbind has to write
		// false.
		assertFalse(prefs.getBoolean("push_bound", true));
	}

	private void command(String type, String param) {
		// The JSON is built by concatenation, so type and param must not contain quotes. groupId
		// and time are the same in every command.
		push(PushManager.ACTION_MESSAGE, "message", "{\"custom_content\":{\"type\":\"" + type + "\",\"groupId\":\"1\","
				+ "\"param\":\"" + param + "\",\"time\":\"2024-05-01 10:00:00\"}}");
	}

	/** Job 12.2: pass-through 2002 locks the screen, 2001 unlocks it with the admin's code; 2003 changes nothing. */
	@Test
	public void passThroughLockUnlockAndGroupMessage() {
		// The screen is locked first, so that 2001 can be seen clearing the lock and storing 4321
		// as the unlock code.
		command("2002", "");
		assertTrue(prefs.getBoolean(PrefKeys.isScreenLocked, false));
		command("2001", "4321");
		assertFalse(prefs.getBoolean(PrefKeys.isScreenLocked, true));
		assertEquals("4321", prefs.getString(PrefKeys.unlockScreenPassword, null));
		// A snapshot of every preference; 2003 must leave each key and value as they were.
		String before = prefs.getAll().toString();
		command("2003", "9");
		assertEquals(before, prefs.getAll().toString());
	}

	/** A signed-in phone whose local group list holds the user's group, saved from a group-list reply. */
	private String[] signedInWithStoredGroup() throws Exception {
		String[] user = TestSupport.loggedInWithGroup();
		// Clears the current group so a later tap can be seen setting it. commit writes
		// synchronously before the request goes out.
		prefs.edit().putString(PrefKeys.deviceId, "1").putString(PrefKeys.groupId, null).commit();
		// The group-list request is given a launched activity as its context. The next step polls
		// the local database until it holds at least one group row.
		ApiService.getInstance().getGroupList(TestSupport.launch(LoginActivity.class, null), "getGroupList_no_show_popu",
				user[1]);
		TestSupport.waitFor(() -> !LiteOrm.newInstance(app, PrefKeys.dbName)
				.queryAll(UserGroupListInfos.UserGroupListInfo.class).isEmpty());
		return user;
	}

	private Intent tap(String groupId, String type) {
		push(PushManager.ACTION_NOTIFICATION_CLICK, "title", "提醒", "custom_content",
				"{\"groupId\":\"" + groupId + "\",\"type\":\"" + type + "\"}");
		// The activity the receiver started for the tap, or null if it started none.
		return Shadows.shadowOf(app).getNextStartedActivity();
	}

	/** Job 12.3: a tap makes its group current and opens the app at the tab of its type (9: remind). */
	@Test
	public void notificationTapOpensTabOfItsGroup() throws Exception {
		String[] user = signedInWithStoredGroup();
		Intent first = tap(user[3], "9");
		// user[3] and user[4] are the group id and group name that the tap must make current.
		assertEquals(user[3], prefs.getString(PrefKeys.groupId, null));
		assertEquals(user[4], prefs.getString(PrefKeys.groupName, null));
		// The intent from the tap is replayed into the first screen, which must then go on to the
		// main tabs carrying type 9.
		Intent main = TestSupport.nextStarted(TestSupport.launch(FirstActivity.class, first));
		assertEquals(MainTabHostNewActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("9", main.getStringExtra("type"));
	}

	/** Job 12.3, type 10: the token is cleared first, so the app starts as usual. */
	@Test
	public void notificationType10ClearsTokenAndStartsNormally() throws Exception {
		String[] user = signedInWithStoredGroup();
		Intent first = tap(user[3], "10");
		// Type 10 removes the token before anything starts, and the first screen then goes on to
		// the welcome screen.
		assertNull(prefs.getString(PrefKeys.userToken, null));
		Intent next = TestSupport.nextStarted(TestSupport.launch(FirstActivity.class, first));
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
	}

	/** Job 12.4: CustomActivity shows the notification's title and content. */
	@Test
	public void customActivityShowsNotification() {
		// Title and content arrive as the extras notification_title and notification_content. The
		// screen must copy them into its title and content views.
		CustomActivity shown = TestSupport.launch(CustomActivity.class, new Intent(app, CustomActivity.class)
				.putExtra("notification_title", "家人提醒").putExtra("notification_content", "记得吃药"));
		assertEquals("家人提醒", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		assertEquals("记得吃药", ((TextView) shown.findViewById(R.id.content)).getText().toString());
	}
}
