/*
 * Robolectric tests that drive the login, sign-up, password-reset and profile screens against the
 * TestSupport server and check the ways each one refuses or fails. Screens are reached through
 * StartJobsTest's helpers: the welcome screen forwards to login, and `open` clicks a view and
 * follows the started screen. Each check types into fields, clicks, then asserts a toast, the next
 * started screen and what is left in shared preferences. Most refusals go through `refused`, which
 * requires the toast and that no screen was started.
 */
package com.quatera.onefamily.account;

import static com.quatera.onefamily.account.StartJobsTest.loginScreen;
import static com.quatera.onefamily.account.StartJobsTest.open;
import static com.quatera.onefamily.account.StartJobsTest.prefs;
import static com.quatera.onefamily.account.StartJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.BaseActivity;
import com.quatera.onefamily.activity.LoginActivity;
import com.quatera.onefamily.activity.MainTabHostNewActivity;
import com.quatera.onefamily.activity.RegisterActivity;
import com.quatera.onefamily.activity.RegisterSelfInfoActivity;
import com.quatera.onefamily.activity.ResetPwdActivity;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import familyserver.FamilyServer;

/** The input checks of the account screens, the server's refusals, session loss and network failures. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
	@Before
	public void setUp() throws Exception {
		// Runs before every test, together with finishAllRegistered, so that each test starts from
		// the server and a set of registered screens in a known state.
		TestSupport.server();
		BaseActivity.finishAllRegistered();
	}

	/** Clicks the view, asserts the toast and that no other screen was started. */
	private static void refused(Activity a, int id, String toast) throws Exception {
		// Clears earlier toasts so that waitForToast can only match the toast that this click
		// raises.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		TestSupport.waitForToast(toast);
		// Only a null next intent proves the refusal kept the user on this screen.
		assertNull(Shadows.shadowOf(a).getNextStartedActivity());
	}

	/**
	 * Fills both fields but does not click, so each caller picks the button and the outcome it
	 * expects.
	 */
	private static LoginActivity filledLogin(String phone, String password) throws Exception {
		LoginActivity login = loginScreen();
		type(login, R.id.phone, phone);
		type(login, R.id.password, password);
		return login;
	}

	@Test
	public void loginRejectsShortPhoneAndShortPassword() throws Exception {
		// "1381234567" has ten digits and "secret1" passes, so only the phone fails; the second
		// case pairs a valid eleven-digit phone with a five-character password.
		refused(filledLogin("1381234567", "secret1"), R.id.login, "请输入正确的手机号");
		refused(filledLogin("13812345678", "12345"), R.id.login, "请输入正确的密码");
	}

	@Test
	public void registerRejectsEmptyCodeAndBadPhone() throws Exception {
		RegisterActivity register = open(loginScreen(), R.id.register);
		type(register, R.id.edt_phone_nums, "12812345678");
		// "12812345678" is eleven digits yet is still refused, so the phone check looks at more
		// than the length.
		refused(register, R.id.btn_yzm, "请输入正确的手机号");
		type(register, R.id.edt_pwd_nums, "secret1");
		// The bad phone is still in place, yet the expected toast is about the empty code field.
		refused(register, R.id.next, "请输入正确的验证码");
	}

	@Test
	public void resetRejectsBlankPassword() throws Exception {
		ResetPwdActivity reset = open(loginScreen(), R.id.reset_pwd);
		type(reset, R.id.edt_phone_nums, "13812345678");
		type(reset, R.id.yzm, "123456");
		// Three spaces must count as no password at all.
		type(reset, R.id.edt_pwd_nums, "   ");
		refused(reset, R.id.next, "请输入密码");
	}

	@Test
	public void selfInfoRejectsEmptyAndLongNickname() throws Exception {
		// Null group arguments save a session with no group, which is enough for the profile
		// screen.
		TestSupport.saveSession(TestSupport.signUp("secret1"), null, null);
		RegisterSelfInfoActivity info = TestSupport.launch(RegisterSelfInfoActivity.class, null);
		type(info, R.id.name, "");
		refused(info, R.id.next, "请输入昵称");
		type(info, R.id.name, "abcdefg");
		// Seven Latin letters exceed the six-character limit that the toast states.
		refused(info, R.id.next, "昵称不得超过6个汉字");
	}

	/** Code 102: the server's text is shown and the user stays on the login screen. */
	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		refused(filledLogin(user[2], "secret2"), R.id.login, "密码不正确");
		// A refused login must not leave a token behind.
		assertNull(prefs().getString(PrefKeys.userToken, null));
	}

	/** Code 112: a wrong SMS code makes no account. */
	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		RegisterActivity register = open(loginScreen(), R.id.register);
		String phone = TestSupport.newPhone();
		type(register, R.id.edt_phone_nums, phone);
		register.findViewById(R.id.btn_yzm).performClick();
		TestSupport.waitForToast("请注意查收短信");
		// Picks a code that cannot match: "000001" when the server sent "000000", otherwise
		// "000000".
		type(register, R.id.yzm, TestSupport.server().lastCode(phone).equals("000000") ? "000001" : "000000");
		type(register, R.id.edt_pwd_nums, "secret1");
		refused(register, R.id.next, "验证码错误");
		// Authenticating with the phone and password returns 101 here, where a completed sign-up
		// returns 0.
		assertEquals(101, TestSupport.post("authenticate", "loginType", "0", "phone", phone, "password", "secret1")
				.getInt("code"));
		// The code request started the countdown timer, which must be stopped before later tests
		// run.
		StartJobsTest.endCountdown(register);
	}

	/** Code 105: a phone already signed up gets no SMS code. */
	@Test
	public void takenPhoneIsRefused() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		RegisterActivity register = open(loginScreen(), R.id.register);
		type(register, R.id.edt_phone_nums, user[2]);
		refused(register, R.id.btn_yzm, "用户名已经存在");
	}

	/** A third-party account seen before logs straight in to the main screen. */
	@Test
	public void knownQqAccountOpensMain() throws Exception {
		// A fresh phone number makes the third-party token unique, and posting it first means the
		// server already knows the account.
		String token = "qq" + TestSupport.newPhone();
		TestSupport.post("authenticate", "loginType", "1", "nickname", "老王", "thirdToken", token);
		// The same comma-separated form as thirdPartyLogin builds; its second field matches the
		// thirdToken posted above.
		System.setProperty("qq_identity", "rq1," + token + ",老王,http://share.example/q.png");
		try {
			LoginActivity login = loginScreen();
			login.findViewById(R.id.login_qq).performClick();
			assertEquals(MainTabHostNewActivity.class.getName(),
					TestSupport.nextStarted(login).getComponent().getClassName());
		} finally {
			// Cleared in finally so that later QQ clicks do not reuse this identity.
			System.clearProperty("qq_identity");
		}
	}

	/** Code 106 (session no longer valid): the session is cleared and the login screen opens. */
	@Test
	public void invalidSessionReturnsToLogin() throws Exception {
		String[] user = TestSupport.signUp("secret1");
		// The "stale" prefix gives a token the server never issued; group "1" is saved so that all
		// three keys can be checked as cleared.
		TestSupport.saveSession(new String[] {"stale" + user[0], user[1]}, "1", "家");
		RegisterSelfInfoActivity info = TestSupport.launch(RegisterSelfInfoActivity.class, null);
		type(info, R.id.name, "小明");
		info.findViewById(R.id.next).performClick();
		assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(info).getComponent().getClassName());
		assertEquals("管家账号已在其他设备上登录或已经失效", ShadowToast.getTextOfLatestToast());
		// The profile screen closes itself as well as opening login.
		assertTrue(info.isFinishing());
		assertNull(prefs().getString(PrefKeys.userToken, null));
		assertNull(prefs().getString(PrefKeys.userId, null));
		assertNull(prefs().getString(PrefKeys.groupId, null));
	}

	/** No answer from the server's port (it stopped): "网络异常". */
	@Test
	public void stoppedServerShowsNetworkError() throws Exception {
		// Kept so that later tests talk to the real test server again.
		String base = System.getProperty("api_base_url");
		// Port 0 lets the system choose a free port; once stopped, requests to it get no answer,
		// which the app shows as a network error.
		FamilyServer gone = FamilyServer.start(0);
		int port = gone.port();
		gone.stop();
		System.setProperty("api_base_url", "http://127.0.0.1:" + port + "/");
		try {
			refused(filledLogin("13812345678", "secret1"), R.id.login, "网络异常");
		} finally {
			System.setProperty("api_base_url", base);
		}
	}

	@Test
	public void noNetworkAsksToCheckConnection() throws Exception {
		LoginActivity login = filledLogin("13812345678", "secret1");
		// With no active network the app refuses before it sends any request.
		Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		refused(login, R.id.login, "请检查网络是否连接");
	}

	/** The shipped server data names this app's own version: the tab host opens with no update prompt. */
	@Test
	public void sameVersionShowsNoPrompt() throws Exception {
		TestSupport.loggedInWithGroup();
		MainTabHostNewActivity main = TestSupport.launch(MainTabHostNewActivity.class, null);
		// Waits until the version reply has been stored, then runs the main looper so that any
		// prompt it posted would already be showing.
		TestSupport.waitFor(() -> TestSupport.field(main, "lastVersionInfos") != null);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
