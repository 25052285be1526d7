package com.quatera.onefamily.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.litesuits.android.async.AsyncExcutor;
import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.BaseActivity;
import com.quatera.onefamily.activity.ChoiceIdFamilyActivity;
import com.quatera.onefamily.activity.FirstActivity;
import com.quatera.onefamily.activity.LoginActivity;
import com.quatera.onefamily.activity.MainTabHostNewActivity;
import com.quatera.onefamily.activity.RegisterActivity;
import com.quatera.onefamily.activity.RegisterSelfInfoActivity;
import com.quatera.onefamily.activity.ResetPwdActivity;
import com.quatera.onefamily.activity.SettingNewActivity;
import com.quatera.onefamily.activity.UserPorfileActivity;
import com.quatera.onefamily.activity.WelcomeActivity;
import com.quatera.onefamily.activity.YhxyWebViewActivity;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		BaseActivity.finishAllRegistered();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE);
	}

	/** The login screen as a later run reaches it: the welcome screen forwards to it. */
	static LoginActivity loginScreen() throws Exception {
		// With the first-start flag off, the welcome screen forwards to login instead of showing
		// the guide.
		prefs().edit().putBoolean(PrefKeys.firstStartClient, false).commit();
		return TestSupport.follow(TestSupport.launch(WelcomeActivity.class, null));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static <T extends Activity> T open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return TestSupport.follow(from);
	}

	/**
	 * The SMS-code countdown's Timer outlives its screen and would tick into later tests: once it runs, set it to
	 * its last second so that it stops itself (countdown back at 60), and let that last tick through.
	 */
	static void endCountdown(Activity screen) throws Exception {
		java.lang.reflect.Field f = screen.getClass().getDeclaredField("countdown");
		f.setAccessible(true);
		// Set once the countdown is seen below 60. Without it, the initial 60 before the Timer's
		// first tick would end the wait at once.
		boolean[] ticking = new boolean[1];
		TestSupport.waitFor(() -> {
			try {
				int left = f.getInt(screen);
				ticking[0] |= left < 60;
				// Only a countdown that is running and above its last second is cut short. For
				// example, 58 becomes 1, and the next tick gives 60.
				if (left > 1 && left < 60) {
					f.setInt(screen, 1);
				}
				return ticking[0] && left == 60;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
		// Lets the last tick's posted update run before the test ends.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static String started(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Job 1.1: the first launch registers the device, keeps its id and goes on to the welcome guide. */
	@Test
	public void firstLaunchRegistersDeviceThenOpensWelcome() throws Exception {
		FirstActivity first = TestSupport.launch(FirstActivity.class, null);
		assertEquals(WelcomeActivity.class.getName(), started(TestSupport.nextStarted(first)));
		assertNotNull(prefs().getString(PrefKeys.deviceId, null));
	}

	/** Job 1.2: the first run shows the 4-page guide once; its start button leads to login. */
	@Test
	public void guideShownOnceThenLogin() throws Exception {
		WelcomeActivity guide = TestSupport.follow(TestSupport.launch(FirstActivity.class, null));
		assertEquals(4, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
		assertTrue(open(guide, R.id.start) instanceof LoginActivity);
		// A second launch goes straight to login and finishes itself.
		WelcomeActivity again = TestSupport.launch(WelcomeActivity.class, null);
		assertEquals(LoginActivity.class.getName(), started(TestSupport.nextStarted(again)));
		assertTrue(again.isFinishing());
	}

	/** Job 1.3: phone and password log in, keep the session with the last group and open the main screen. */
	@Test
	public void phoneLoginKeepsSessionAndOpensMain() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		// A group is created before login, so the login reply carries it as the user's last group.
		String group = TestSupport.post("createGroup", "token", user[0], "groupName", "家" + user[2]).getString("data");
		LoginActivity login = loginScreen();
		type(login, R.id.phone, user[2]);
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login).performClick();
		assertEquals(MainTabHostNewActivity.class.getName(), started(TestSupport.nextStarted(login)));
		assertEquals(user[1], prefs().getString(PrefKeys.userId, null));
		assertNotNull(prefs().getString(PrefKeys.userToken, null));
		assertEquals(group, prefs().getString(PrefKeys.groupId, null));
	}

	/** Job 1.3 after the request pool was shut down, as a closing screen may do: the login still gets its reply. */
	@Test
	public void loginAfterPoolShutdownOpensMain() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		TestSupport.post("createGroup", "token", user[0], "groupName", "家" + user[2]);
		// Shuts down the shared request pool, which the login below must cope with.
		AsyncExcutor.shutdownNow();
		LoginActivity login = loginScreen();
		type(login, R.id.phone, user[2]);
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login).performClick();
		assertEquals(MainTabHostNewActivity.class.getName(), started(TestSupport.nextStarted(login)));
	}

	/** Signs in through a third party (its button on the login screen) and returns the next screen's intent. */
	static Intent thirdPartyLogin(String property, int button) throws Exception {
		String id = TestSupport.newPhone();
		// Each identity is unique per call. The display name is "小" plus the phone's last two
		// digits, e.g. "13800420001" gives "小01".
		System.setProperty(property, id + "," + id + ",小" + id.substring(9) + ",http://share.example/p.png");
		try {
			LoginActivity login = loginScreen();
			login.findViewById(button).performClick();
			return TestSupport.nextStarted(login);
		} finally {
			System.clearProperty(property);
		}
	}

	/** Job 1.4: a new QQ account goes to the sign-up info screen, prefilled with the QQ profile. */
	@Test
	public void qqLoginNewAccountOpensSelfInfo() throws Exception {
		Intent next = thirdPartyLogin("qq_identity", R.id.login_qq);
		assertEquals(RegisterSelfInfoActivity.class.getName(), started(next));
		assertTrue(next.getStringExtra("userName").startsWith("小"));
		assertEquals("http://share.example/p.png", next.getStringExtra("userTxUrl"));
		assertNotNull(prefs().getString(PrefKeys.userToken, null));
	}

	/** Job 1.5: Weibo sign-in looks the user up on the server; a new account goes to the sign-up info screen. */
	@Test
	public void weiboLoginNewAccountOpensSelfInfo() throws Exception {
		Intent next = thirdPartyLogin("weibo_identity", R.id.login_weibo);
		assertEquals(RegisterSelfInfoActivity.class.getName(), started(next));
		assertTrue(next.getStringExtra("userName").startsWith("小"));
		assertNotNull(prefs().getString(PrefKeys.userId, null));
	}

	/** Job 1.6: WeChat sign-in (app registered first) logs in; a new account goes to the sign-up info screen. */
	@Test
	public void wechatLoginNewAccountOpensSelfInfo() throws Exception {
		Intent next = thirdPartyLogin("wechat_identity", R.id.login_wechat);
		assertEquals(RegisterSelfInfoActivity.class.getName(), started(next));
		assertTrue(next.getStringExtra("userName").startsWith("小"));
		assertNotNull(prefs().getString(PrefKeys.userToken, null));
	}

	/** Job 1.7: sign-up by phone: the SMS code arrives, the countdown runs, the account is made and kept. */
	@Test
	public void registerWithSmsCode() throws Exception {
		RegisterActivity register = open(loginScreen(), R.id.register);
		assertEquals("手机注册", ((TextView) register.findViewById(R.id.title)).getText().toString());
		String phone = TestSupport.newPhone();
		type(register, R.id.edt_phone_nums, phone);
		Button send = (Button) register.findViewById(R.id.btn_yzm);
		send.performClick();
		TestSupport.waitForToast("请注意查收短信");
		// The button label changes only once the Timer has ticked, and the button stays
		// unclickable while it counts.
		TestSupport.waitFor(() -> send.getText().toString().endsWith("s后重新获取"));
		assertFalse(send.isClickable());
		type(register, R.id.yzm, TestSupport.server().lastCode(phone));
		type(register, R.id.edt_pwd_nums, "secret1");
		register.findViewById(R.id.next).performClick();
		assertEquals(RegisterSelfInfoActivity.class.getName(), started(TestSupport.nextStarted(register)));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// Code 0 on login shows that the account was really made with this password.
		assertEquals(0, TestSupport.post("authenticate", "loginType", "0", "phone", phone, "password", "secret1")
				.getInt("code"));
		assertNotNull(prefs().getString(PrefKeys.userToken, null));
		// Stops the countdown Timer, which outlives the screen.
		endCountdown(register);
	}

	/** Job 1.8: the agreement link opens the agreement page in a web view; the server answers that path with its text. */
	@Test
	public void agreementOpensWebPage() throws Exception {
		YhxyWebViewActivity page = open(open(loginScreen(), R.id.register), R.id.yx);
		assertEquals("用户协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
		String url = Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
		// The asserted value is the URL the screen loads; the server is then asked for the same
		// path.
		assertEquals("http://api.app.example/agreement.html", url);
		assertTrue(TestSupport.page(url.substring("http://api.app.example/".length()))
				.contains(TestSupport.server().data.getProperty("agreement")));
	}

	/** Job 1.9: after sign-up the nickname, gender and the decade picked on the wheel are saved; then the group choice. */
	@Test
	public void selfInfoSavesProfileWithWheelDecade() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		TestSupport.saveSession(user, null, null);
		RegisterSelfInfoActivity info = TestSupport.launch(RegisterSelfInfoActivity.class, null);
		type(info, R.id.name, "小明");
		info.findViewById(R.id.nv).performClick(); // tapping the checked image flips the gender: sex "1"
		View wheel = info.findViewById(R.id.wheel);
		TestSupport.drag(wheel, -2 * wheel.getHeight() / 5f); // up by two items: 1980 (the default) → 2000
		info.findViewById(R.id.next).performClick();
		assertEquals(ChoiceIdFamilyActivity.class.getName(), started(TestSupport.nextStarted(info)));
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		assertEquals("小明", TestSupport.userField(user[1], "name"));
		assertEquals("1", TestSupport.userField(user[1], "sex"));
		assertEquals("2000", TestSupport.userField(user[1], "decade"));
	}

	/** Job 1.9 after a third-party sign-in that says "nv": the screen starts on the woman, and she is saved. */
	@Test
	public void selfInfoStartsFromThirdPartyGender() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		TestSupport.saveSession(user, null, null);
		Intent extras = new Intent().putExtra("userSex", "nv").putExtra("userName", "小红");
		RegisterSelfInfoActivity info = TestSupport.launch(RegisterSelfInfoActivity.class, extras);
		assertEquals(0xFF3E3E3E, ((TextView) info.findViewById(R.id.text_nv)).getCurrentTextColor());
		info.findViewById(R.id.next).performClick();
		assertEquals(ChoiceIdFamilyActivity.class.getName(), started(TestSupport.nextStarted(info)));
		assertEquals("1", TestSupport.userField(user[1], "sex"));
	}

	/** Job 1.10: a forgotten password is reset by SMS code; the new session opens the main screen. */
	@Test
	public void resetPasswordBySmsCode() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		LoginActivity login = loginScreen();
		ResetPwdActivity reset = open(login, R.id.reset_pwd);
		assertEquals("找回密码", ((TextView) reset.findViewById(R.id.title)).getText().toString());
		type(reset, R.id.edt_phone_nums, user[2]);
		reset.findViewById(R.id.btn_yzm).performClick();
		TestSupport.waitForToast("请注意查收短信");
		type(reset, R.id.yzm, TestSupport.server().lastCode(user[2]));
		type(reset, R.id.edt_pwd_nums, "newpass");
		reset.findViewById(R.id.next).performClick();
		assertEquals(MainTabHostNewActivity.class.getName(), started(TestSupport.nextStarted(reset)));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The whole login flow is closed along with the reset screen.
		assertTrue(login.isFinishing());
		assertEquals(user[1], prefs().getString(PrefKeys.userId, null));
		assertEquals(0, TestSupport.post("authenticate", "loginType", "0", "phone", user[2], "password", "newpass")
				.getInt("code"));
		endCountdown(reset);
	}

	/** Job 1.11: Me › Settings › logout, confirmed, clears the session and returns to login. */
	@Test
	public void logoutClearsSessionAndReturnsToLogin() throws Exception {
		TestSupport.loggedInWithGroup();
		UserPorfileActivity me = TestSupport.launch(UserPorfileActivity.class, null);
		SettingNewActivity settings = open(me, R.id.set);
		settings.findViewById(R.id.logout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要注销当前账号？", Shadows.shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), started(TestSupport.nextStarted(settings)));
		assertNull(prefs().getString(PrefKeys.userToken, null));
		assertNull(prefs().getString(PrefKeys.userId, null));
		assertNull(prefs().getString(PrefKeys.groupId, null));
		// Both screens of the settings path are closed, not just the one shown.
		assertTrue(settings.isFinishing() && me.isFinishing());
	}

	/** Job 1.12: the main screen asks for the latest version; a newer one is offered and opens its download page. */
	@Test
	public void newVersionPromptOpensDownload() throws Exception {
		TestSupport.loggedInWithGroup();
		// Changes shared server data, so it is restored in the finally block for later tests.
		TestSupport.server().data.setProperty("version", "2"); // newer than the manifest's versionCode 1
		try {
			MainTabHostNewActivity main = TestSupport.launch(MainTabHostNewActivity.class, null);
			TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "存在新版本，是否更新？".equals(
					Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Intent view = TestSupport.nextStarted(main);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://share.example/download", view.getDataString());
		} finally {
			TestSupport.server().data.setProperty("version", "1");
		}
	}
}
