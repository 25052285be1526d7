/*
 * Drives the circle screens under Robolectric, one test per user job: picking a path after
 * sign-up, then creating, joining, switching, viewing, editing and leaving a circle. Each test
 * sets up accounts and circles with direct post requests and launches a screen. It then taps views
 * by id and waits for the toast or state that the asynchronous request produces. Finally it checks
 * the next started activity, the stored preferences and the server's own answer. The static
 * helpers here are also used by GroupRulesTest and InviteJobsTest.
 */
package com.quatera.onefamily.group;

import static com.quatera.onefamily.TestSupport.follow;
import static com.quatera.onefamily.TestSupport.launch;
import static com.quatera.onefamily.TestSupport.post;
import static com.quatera.onefamily.TestSupport.waitFor;
import static com.quatera.onefamily.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.BaseActivity;
import com.quatera.onefamily.activity.ChoiceIdFamilyActivity;
import com.quatera.onefamily.activity.CreateFamilyGroup;
import com.quatera.onefamily.activity.CurrentGroupActivity;
import com.quatera.onefamily.activity.JoinGroupActivity;
import com.quatera.onefamily.activity.MainTabHostNewActivity;
import com.quatera.onefamily.activity.SettingFamilyGroup;
import com.quatera.onefamily.activity.UserPorfileActivity;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2.1-2.7: choosing, creating, joining, switching, viewing, editing and leaving a family circle. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		// The static list is replaced with an empty one so that screens reading
		// BaseActivity.groupListInfos never see circles left there by an earlier test.
		BaseActivity.groupListInfos = new UserGroupListInfos();
	}

	static SharedPreferences prefs() {
		// Reads the same preferences file the screens write, so assertions see the group id and
		// name that the app stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE);
	}

	static void type(Object screen, int id, String text) {
		// Accepts a Dialog as well as an Activity because the join password field lives in a
		// dialog. An id that is not found gives null, and setText then throws a
		// NullPointerException.
		TextView v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
		v.setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String started(Activity a) throws Exception {
		// Returns the class name from the intent that TestSupport.nextStarted reports for the
		// given activity.
		return TestSupport.nextStarted(a).getComponent().getClassName();
	}

	/** The Me tab's 当前家庭圈 row opens the member list; waits until it shows n members. */
	static CurrentGroupActivity currentGroup(int n) throws Exception {
		UserPorfileActivity me = launch(UserPorfileActivity.class, new Intent());
		me.findViewById(R.id.current).performClick();
		CurrentGroupActivity c = follow(me);
		// The member list fills only after a request returns, so the adapter count is polled until
		// it equals n instead of being read at once.
		waitFor(() -> ((ListView) c.findViewById(R.id.listview)).getAdapter().getCount() == n);
		return c;
	}

	/** Confirms the dialog the last tap opened, after checking its question. */
	static void confirm(String question) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The message is checked before the click, so the positive button is pressed only on the
		// dialog that asks the expected question.
		assertEquals(question, Shadows.shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Job 2.1: after sign-up the chooser opens creation, joining, or the main tabs. */
	@Test
	public void chooserOpensCreateJoinOrMain() throws Exception {
		// Passing two nulls saves the new user with no current circle, which is the state the
		// chooser is meant for.
		TestSupport.saveSession(TestSupport.signUp("secret1"), null, null);
		int[] buttons = {R.id.create, R.id.jion, R.id.btn};
		Class<?>[] next = {CreateFamilyGroup.class, JoinGroupActivity.class, MainTabHostNewActivity.class};
		// A fresh chooser is launched on every pass because each tap finishes the one it was made
		// on, as the isFinishing check shows.
		for (int i = 0; i < 3; i++) {
			ChoiceIdFamilyActivity c = launch(ChoiceIdFamilyActivity.class, new Intent());
			c.findViewById(buttons[i]).performClick();
			assertEquals(next[i].getName(), started(c));
			assertTrue(c.isFinishing());
		}
	}

	/** Job 2.1 from the Me tab: the chooser hides its enter button and passes "porfile" on. */
	@Test
	public void chooserFromProfileHidesEnter() throws Exception {
		TestSupport.loggedInWithGroup();
		UserPorfileActivity me = launch(UserPorfileActivity.class, new Intent());
		me.findViewById(R.id.create).performClick();
		ChoiceIdFamilyActivity c = follow(me);
		assertEquals(View.INVISIBLE, c.findViewById(R.id.btn).getVisibility());
		c.findViewById(R.id.create).performClick();
		// Only the extra is checked here; the class of the started screen is left to the other
		// test.
		assertEquals("porfile", TestSupport.nextStarted(c).getStringExtra("from"));
	}

	/** Job 2.2: the name is checked, the circle created with a password and made current. */
	@Test
	public void createCircleWithPassword() throws Exception {
		// u holds the token, user id and phone at indexes 0 to 2, as their uses in later post
		// calls show.
		String[] u = TestSupport.signUp("secret1");
		TestSupport.saveSession(u, null, null);
		ChoiceIdFamilyActivity c = launch(ChoiceIdFamilyActivity.class, new Intent());
		c.findViewById(R.id.create).performClick();
		CreateFamilyGroup g = follow(c);
		// The name takes the phone from its eighth character on, which ties it to this test's user
		// so the name check can answer that it is free.
		String name = "新家" + u[2].substring(7);
		type(g, R.id.name, name);
		g.findViewById(R.id.btn_check).performClick();
		waitForToast("名字可用");
		// Turning the switch on makes the two password fields part of the request; both are given
		// the same value.
		g.findViewById(R.id.toggleButton1).performClick();
		type(g, R.id.pwd, "1234");
		type(g, R.id.pwd1, "1234");
		g.findViewById(R.id.next).performClick();
		waitForToast("创建家庭圈成功");
		assertEquals(MainTabHostNewActivity.class.getName(), started(g));
		assertEquals(name, prefs().getString(PrefKeys.groupName, null));
		// The server is asked directly, so the checks do not rest on what the screen stored.
		// hadPassword "1" confirms the password was kept.
		org.json.JSONObject info = post("getGroupInfoByName", "groupName", name).getJSONObject("data");
		assertEquals(info.getString("groupId"), prefs().getString(PrefKeys.groupId, null));
		assertEquals("1", info.getString("hadPassword"));
	}

	/** Job 2.3: a circle with a password is found by name and joined through the password dialog. */
	@Test
	public void joinCircleWithPassword() throws Exception {
		String[] owner = TestSupport.signUp("secret1");
		String name = "加" + owner[2].substring(7);
		// The owner creates the circle through the API with a password, and the reply's data is
		// the new circle's id.
		String gid = post("createGroup", "token", owner[0], "groupName", name, "password", "6789").getString("data");
		String[] u = TestSupport.signUp("secret1");
		TestSupport.saveSession(u, null, null);
		ChoiceIdFamilyActivity c = launch(ChoiceIdFamilyActivity.class, new Intent());
		c.findViewById(R.id.jion).performClick();
		JoinGroupActivity j = follow(c);
		type(j, R.id.edt, name);
		j.findViewById(R.id.btn).performClick();
		// The password dialog opens only after the name lookup returns. Requiring R.id.ok tells it
		// apart from any other dialog shown meanwhile.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		type(d, R.id.edt, "6789");
		d.findViewById(R.id.ok).performClick();
		waitForToast("加入群组成功");
		assertEquals(MainTabHostNewActivity.class.getName(), started(j));
		assertEquals(gid, prefs().getString(PrefKeys.groupId, null));
		// The check is a substring match on the list's JSON text, so it only proves that the
		// circle's name appears in the joiner's list.
		assertTrue(post("getGroupList", "userId", u[1]).getJSONArray("data").toString().contains(name));
	}

	/** The Me tab, once it knows of two circles, shows the title toggle; a tap lists them. Returns the named row. */
	static View circleRow(String name) throws Exception {
		UserPorfileActivity me = launch(UserPorfileActivity.class, new Intent());
		View toggle = me.findViewById(R.id.rbt);
		// The toggle's visibility is polled because the circle list arrives by request after
		// launch.
		waitFor(() -> toggle.getVisibility() == View.VISIBLE);
		toggle.performClick();
		ArrayList<View> rows = new ArrayList<>();
		// findViewsWithText matches any view whose text contains the name, ignoring case, inside
		// the latest popup's content. If nothing matches, get(0) throws and the test fails there.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
		return rows.get(0);
	}

	/** Job 2.4: with two circles the Me tab's title toggle opens the list; a pick becomes current. */
	@Test
	public void switchCircleFromTitle() throws Exception {
		// Besides the sign-up fields, loggedInWithGroup yields the current circle's id at index 3
		// and its name at index 4.
		String[] u = TestSupport.loggedInWithGroup();
		String other = "二" + u[2].substring(7);
		// A second circle for the same user is what lets circleRow find the title toggle shown.
		String gid = post("createGroup", "token", u[0], "groupName", other).getString("data");
		View row = circleRow(other);
		row.performClick();
		assertEquals(gid, prefs().getString(PrefKeys.groupId, null));
		// The row's context is cast to Activity so that the title is read on the screen that
		// opened the popup.
		assertEquals(other, text((Activity) row.getContext(), R.id.title));
	}

	/** Job 2.5: the member list shows every member and the admin's settings button. */
	@Test
	public void viewMembers() throws Exception {
		String[] u = TestSupport.loggedInWithGroup();
		// Adding a member makes two rows expected: the user and the new member.
		TestSupport.member(u[3], "小明");
		CurrentGroupActivity c = currentGroup(2);
		ListView list = c.findViewById(R.id.listview);
		// getView builds the second row straight from the adapter, without the ListView having to
		// lay it out.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("小明", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals(u[4], text(c, R.id.title));
		// The settings button is checked last and by polling, because it appears only after the
		// reply naming this user as admin.
		waitFor(() -> c.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
	}

	/** Job 2.6: the admin renames the circle from its settings; with the password switch off its password stays. */
	@Test
	public void editCircleAsAdmin() throws Exception {
		String[] u = TestSupport.loggedInWithGroup();
		// The password is set through the API first, so that a save with the switch off can be
		// shown to keep it.
		post("updateGroup", "token", u[0], "groupId", u[3], "hasPassword", "1", "password", "2468");
		CurrentGroupActivity c = currentGroup(1);
		waitFor(() -> c.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
		c.findViewById(R.id.btn).performClick();
		SettingFamilyGroup s = follow(c);
		// The label text is polled as the sign that the settings screen has loaded the circle's
		// details before the name field is read.
		waitFor(() -> text(s, R.id.pwd_text).equals("是否修改家庭圈进入密码"));
		assertEquals(u[4], text(s, R.id.name));
		String name = "改" + u[2].substring(7);
		type(s, R.id.name, name);
		s.findViewById(R.id.next).performClick();
		waitForToast("修改家庭圈成功");
		assertTrue(s.isFinishing());
		assertEquals(name, prefs().getString(PrefKeys.groupName, null));
		org.json.JSONObject info = post("getGroupInfoByName", "groupName", name).getJSONObject("data");
		assertEquals(u[3], info.getString("groupId"));
		assertEquals("1", info.getString("hadPassword")); // joining still asks for it
		String[] joiner = TestSupport.signUp("secret1");
		// A fresh user joining with the old password gets code 0 back, showing that the password
		// survived the rename.
		assertEquals(0, post("joinGroup", "token", joiner[0], "groupId", u[3], "password", "2468").getInt("code"));
	}

	/** Job 2.7: a member leaves after confirming; their other circle becomes current. */
	@Test
	public void leaveCircle() throws Exception {
		String[] owner = TestSupport.loggedInWithGroup();
		// u joins the owner's circle and then creates one of its own, so after leaving it still
		// has a circle to fall back on.
		String[] u = TestSupport.member(owner[3], "小红");
		String own = post("createGroup", "token", u[0], "groupName", "自" + u[2].substring(7)).getString("data");
		// The session makes the owner's circle u's current one, which is the circle that the
		// member list will show and leave.
		TestSupport.saveSession(u, owner[3], owner[4]);
		UserPorfileActivity me = launch(UserPorfileActivity.class, new Intent());
		// The tap waits until the Me tab has loaded both of u's circles.
		waitFor(() -> me.findViewById(R.id.rbt).getVisibility() == View.VISIBLE);
		me.findViewById(R.id.current).performClick();
		CurrentGroupActivity c = follow(me);
		c.findViewById(R.id.exit_layout).performClick();
		confirm("你确定要退出当前家庭圈？");
		waitForToast("退出家庭圈成功");
		assertTrue(c.isFinishing());
		assertEquals(own, prefs().getString(PrefKeys.groupId, null));
		// Substring check on the server's list for u: the owner's circle name must no longer
		// appear.
		assertFalse(post("getGroupList", "userId", u[1]).getJSONArray("data").toString().contains(owner[4]));
	}
}
