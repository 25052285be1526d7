/*
 * Checks how the circle screens refuse input. It covers the client-side checks that toast before
 * any request and the server's refusals of taken or unknown names and wrong passwords. It also
 * covers switching while offline and the Me tab's guard when the user has no circle. The last test
 * round-trips filled reply models through Java serialization and compares them with Gson. It
 * reuses GroupJobsTest's helpers and resets the same state before each test.
 */
package com.quatera.onefamily.group;

import static com.quatera.onefamily.TestSupport.launch;
import static com.quatera.onefamily.TestSupport.post;
import static com.quatera.onefamily.TestSupport.waitFor;
import static com.quatera.onefamily.TestSupport.waitForToast;
import static com.quatera.onefamily.group.GroupJobsTest.prefs;
import static com.quatera.onefamily.group.GroupJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.Gson;
import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.BaseActivity;
import com.quatera.onefamily.activity.CreateFamilyGroup;
import com.quatera.onefamily.activity.JoinGroupActivity;
import com.quatera.onefamily.activity.SettingFamilyGroup;
import com.quatera.onefamily.activity.UserPorfileActivity;
import com.quatera.onefamily.net.response.info.DevicesSharedInfo;
import com.quatera.onefamily.net.response.info.RemindMainInfos;
import com.quatera.onefamily.net.response.info2.GroupInfos;
import com.quatera.onefamily.net.response.info2.LocationUnreadInfos;
import com.quatera.onefamily.net.response.info2.NewMainInfos;
import com.quatera.onefamily.net.response.info2.SettingPushInfos;
import com.quatera.onefamily.net.response.info2.UserInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The input checks of create, join and edit, the server's refusals, and the no-circle check. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		BaseActivity.groupListInfos = new UserGroupListInfos();
	}

	/**
	 * Signs up a user, saves its session with no circle and returns its fields (token, user id,
	 * phone).
	 */
	private static String[] noCircle() throws Exception {
		String[] u = TestSupport.signUp("secret1");
		TestSupport.saveSession(u, null, null);
		return u;
	}

	/** Create: differing passwords, then a blank name, are refused before any request. */
	@Test
	public void createChecksPasswordsThenName() throws Exception {
		noCircle();
		CreateFamilyGroup g = launch(CreateFamilyGroup.class, new Intent());
		// The password switch is turned on so that the mismatched pair is checked, and it is
		// reported before the name is looked at.
		g.findViewById(R.id.toggleButton1).performClick();
		type(g, R.id.name, "家");
		type(g, R.id.pwd, "a");
		type(g, R.id.pwd1, "b");
		g.findViewById(R.id.next).performClick();
		// The latest toast is read at once, without waiting, because these checks answer
		// synchronously on the tap.
		assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
		// The switch goes off again so that the next tap reaches the name check with a blank name.
		g.findViewById(R.id.toggleButton1).performClick();
		type(g, R.id.name, "");
		g.findViewById(R.id.next).performClick();
		assertEquals("请输入正确的群组名称", ShadowToast.getTextOfLatestToast());
	}

	/** Create: a taken name is flagged by the check and refused by the server. */
	@Test
	public void createRefusesTakenName() throws Exception {
		// Another user's circle name is taken here, before noCircle moves the session to a fresh
		// user.
		String taken = TestSupport.loggedInWithGroup()[4];
		noCircle();
		CreateFamilyGroup g = launch(CreateFamilyGroup.class, new Intent());
		type(g, R.id.name, taken);
		g.findViewById(R.id.btn_check).performClick();
		waitForToast("名字已经存在，请重新输入");
		// Next is tapped despite the warning, to show that the server refuses the name as well.
		g.findViewById(R.id.next).performClick();
		waitForToast("家庭圈名称已存在");
		// No group id was stored, so the failed create left the user without a circle.
		assertNull(prefs().getString(PrefKeys.groupId, null));
	}

	/** Join: a blank name is refused; a blank password, then a wrong one, keep the user out. */
	@Test
	public void joinChecksNameAndPassword() throws Exception {
		String[] owner = TestSupport.signUp("secret1");
		String name = "锁" + owner[2].substring(7);
		post("createGroup", "token", owner[0], "groupName", name, "password", "6789");
		noCircle();
		JoinGroupActivity j = launch(JoinGroupActivity.class, new Intent());
		// The first tap has an empty name field.
		j.findViewById(R.id.btn).performClick();
		assertEquals("请输入要加入的群组名称", ShadowToast.getTextOfLatestToast());
		type(j, R.id.edt, name);
		for (String pwd : new String[] {"", "1111"}) {
			// The dialog shadow is reset on each pass so that the wait sees the newly opened
			// password dialog and not the one from the previous pass.
			ShadowDialog.reset();
			j.findViewById(R.id.btn).performClick();
			waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
			Dialog d = ShadowDialog.getLatestDialog();
			type(d, R.id.edt, pwd);
			d.findViewById(R.id.ok).performClick();
			// Only the blank password is refused locally and at once. The wrong password goes to
			// the server, and its toast is awaited after the loop.
			if (pwd.isEmpty())
				assertEquals("请确保输入已经输入密码", ShadowToast.getTextOfLatestToast());
		}
		waitForToast("家庭圈密码错误");
		assertNull(prefs().getString(PrefKeys.groupId, null));
	}

	/** Join: a name no circle has is refused by the server. */
	@Test
	public void joinRefusesUnknownName() throws Exception {
		noCircle();
		JoinGroupActivity j = launch(JoinGroupActivity.class, new Intent());
		type(j, R.id.edt, "没有这个家");
		j.findViewById(R.id.btn).performClick();
		waitForToast("家庭圈不存在");
	}

	/** Edit: differing passwords and a blank name are refused; a taken name is refused by the server. */
	@Test
	public void editChecksAndTakenName() throws Exception {
		// Two users each get a circle. The first only supplies a taken name; the second is the
		// session whose stored name must survive.
		String taken = TestSupport.loggedInWithGroup()[4];
		String[] u = TestSupport.loggedInWithGroup();
		SettingFamilyGroup s = launch(SettingFamilyGroup.class, new Intent());
		// The same order as in create: mismatched passwords with the switch on, then a blank name
		// with it off, then a taken name.
		s.findViewById(R.id.toggleButton1).performClick();
		type(s, R.id.pwd, "a");
		type(s, R.id.pwd1, "b");
		s.findViewById(R.id.next).performClick();
		assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.toggleButton1).performClick();
		type(s, R.id.name, "");
		s.findViewById(R.id.next).performClick();
		assertEquals("请输入正确的群组名称", ShadowToast.getTextOfLatestToast());
		type(s, R.id.name, taken);
		s.findViewById(R.id.next).performClick();
		waitForToast("家庭圈名称已存在");
		// The stored name is unchanged, so the refused edit did not touch the preferences.
		assertEquals(u[4], prefs().getString(PrefKeys.groupName, null));
	}

	/** Offline, picking another circle is refused and the current one stays. */
	@Test
	public void switchCircleNeedsNetwork() throws Exception {
		String[] u = TestSupport.loggedInWithGroup();
		post("createGroup", "token", u[0], "groupName", "离" + u[2].substring(7));
		View row = GroupJobsTest.circleRow("离" + u[2].substring(7));
		// The network is marked inactive only after the circle list has loaded, so the list still
		// arrives and only the pick meets the offline check.
		Shadows.shadowOf((ConnectivityManager) row.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);
		row.performClick();
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		// The group id is still the first circle's.
		assertEquals(u[3], prefs().getString(PrefKeys.groupId, null));
	}

	/** Without a circle the Me tab's 当前家庭圈 row asks to join one first. */
	@Test
	public void currentCircleNeedsACircle() throws Exception {
		noCircle();
		UserPorfileActivity me = launch(UserPorfileActivity.class, new Intent());
		me.findViewById(R.id.current).performClick();
		assertEquals("请先加入家庭圈", ShadowToast.getTextOfLatestToast());
		// No activity was started, so the guard stops before the member list opens.
		assertNull(Shadows.shadowOf(me).getNextStartedActivity());
	}

	/** The server's reply to path, mapped onto the model as the screens map it (Response.getObject). */
	private static <T> T reply(Class<T> type, String path, String... fields) throws Exception {
		// fields are alternating keys and values. The reply's JSON text is turned into the
		// requested model by Gson.
		return new Gson().fromJson(post(path, fields).toString(), type);
	}

	/**
	 * Filled replies (the circle found by name, the circle list, the home page, the reminder counts, the push
	 * settings, the fence alerts, a shared message with a comment, a login) come back whole from serializing,
	 * as into an intent; the login's text leaves its tokens out.
	 */
	@Test
	public void filledRepliesSerialize() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		String[] mum = TestSupport.member(me[3], "妈妈");
		// Sets a safe area of radius 1000 around one point for mum, on the admin's token.
		post("setSafeConfig", "token", me[0], "groupId", me[3], "userId", mum[1], "lat", "39.915", "lng", "116.404",
				"radius", "1000");
		// The reported spot is 0.09 degrees of latitude north of the centre, about 10 km, well
		// outside a 1000 metre radius if that is the unit. It is meant to give the location reply
		// content.
		post("reportLocation", "token", mum[0], "lat", "40.005", "lng", "116.404", "address", "海淀区中关村");
		post("createHomeNotice", "token", mum[0], "groupId", me[3], "content", "今晚七点吃饭");
		// A one-byte photo is enough to put a photo entry into the home page reply.
		TestSupport.postFile("uploadHomePhoto", "photo", new byte[] {1}, "user", mum[1], "session", mum[0]);
		UserInfos login = reply(UserInfos.class, "authenticate", "loginType", "0", "phone", mum[2], "password", "secret1");
		String text = login.toString();
		// Neither token may appear in toString, so logging a login reply does not print them.
		assertFalse(text.contains(login.data.accessToken) || text.contains(login.data.refreshToken));
		Object[] replies = {login, reply(GroupInfos.class, "getGroupInfoByName", "token", me[0], "groupName", me[4]),
				reply(UserGroupListInfos.class, "getGroupList", "userId", me[1]),
				reply(NewMainInfos.class, "getHomeMessage", "token", me[0], "groupId", me[3]),
				reply(RemindMainInfos.class, "getTagOverviewInfo", "token", me[0], "groupId", me[3]),
				reply(SettingPushInfos.class, "getUserPushConfig", "token", me[0]),
				reply(LocationUnreadInfos.class, "getLocationUnreadList", "token", me[0], "groupId", me[3]),
				new Gson().fromJson("{'code':0,'data':{'deviceList':[{'name':'爸爸'}],'shareMessage':[{'id':'1',"
						+ "'comment':[{'content':'好','device':{'name':'妈妈'}}]}]}}", DevicesSharedInfo.class)};
		for (Object r : replies) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Writing fails with NotSerializableException if any object reachable from the reply
			// is not Serializable.
			new ObjectOutputStream(bytes).writeObject(r);
			Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
			String json = new Gson().toJson(r);
			// The data field must be a non-empty object or an array that starts with an object, so
			// the round trip covers filled nested models and not empty shells.
			assertTrue(json, json.contains("\"data\":{") || json.contains("\"data\":[{"));
			// Equality is judged by Gson output, so the models need no equals method.
			assertEquals(json, new Gson().toJson(back));
		}
	}
}
