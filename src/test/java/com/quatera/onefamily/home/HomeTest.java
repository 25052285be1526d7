package com.quatera.onefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.CreateFamilyGroup;
import com.quatera.onefamily.activity.JoinGroupActivity;
import com.quatera.onefamily.activity.JrggActivity;
import com.quatera.onefamily.activity.MainNewActivity;
import com.quatera.onefamily.activity.WebViewActivity;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3.1-3.4: the home tab (MainNewActivity, built as the tab host's intent names it), and its rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Each test starts with the server ready, since every screen here loads from it.
	 */
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	@After
	public void tearDown() {
		// System properties last for the whole test run, so a fix set by one test would leak into
		// the next.
		System.clearProperty("location_fix");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Job 3.1: the dashboard shows the group, the latest notice, the almanac and the info cards. */
	@Test
	public void dashboardShowsNoticeAlmanacAndInfo() throws Exception {
		// The returned fields are used as 0 token, 1 user id, 2 user name, 3 group id and 4 group
		// name.
		String[] me = TestSupport.loggedInWithGroup();
		TestSupport.post("createHomeNotice", "token", me[0], "groupId", me[3], "content", "今晚七点吃饭");
		MainNewActivity home = TestSupport.launch(MainNewActivity.class, new Intent());
		// The notice loads asynchronously, and the checks below run only once it has arrived.
		TestSupport.waitFor(() -> text(home, R.id.jrgg_text).equals("今晚七点吃饭"));
		assertEquals(me[4], text(home, R.id.title));
		// Only the prefix is fixed. The rest depends on the day.
		assertTrue(text(home, R.id.wt_yl).startsWith("农历：三月"));
		assertTrue(text(home, R.id.wt_y).startsWith("宜："));
		assertEquals("家庭健康小贴士", text(home, R.id.zx_text1_title));
		assertEquals("周末亲子好去处", text(home, R.id.zx_text2_name1));
		assertEquals(Color.WHITE, ((TextView) home.findViewById(R.id.address)).getCurrentTextColor()); // the server's fontColor
	}

	/** Job 3.2: the location fix gives the city, whose weather the home page shows. */
	@Test
	public void localWeatherFromTheFix() throws Exception {
		TestSupport.loggedInWithGroup();
		// The app reads its fix from this property as four comma-separated fields. The city is
		// given as "上海市" and is expected on screen as "上海".
		System.setProperty("location_fix", "31.23,121.47,上海市,289");
		MainNewActivity home = TestSupport.launch(MainNewActivity.class, new Intent());
		TestSupport.waitFor(() -> text(home, R.id.address).equals("上海"));
		assertEquals("多云", text(home, R.id.status));
		// The leading space is part of the expected text.
		assertEquals(" 23℃ / 16℃", text(home, R.id.wendu));
		// The city also goes to the shared preferences, not only the screen.
		assertEquals("上海", home.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE)
				.getString(PrefKeys.citySelfDevice, null));
	}

	/** Job 3.3: publish a notice from the home page; back home, it shows. */
	@Test
	public void publishNoticeThenItShowsAtHome() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		// Built through a controller rather than launched, so the test can later pause and resume
		// this same home screen.
		ActivityController<MainNewActivity> c = Robolectric.buildActivity(MainNewActivity.class, new Intent()).setup();
		c.get().findViewById(R.id.jrgg_btn_layout).performClick();
		JrggActivity jrgg = TestSupport.follow(c.get());
		assertEquals("发布公告", text(jrgg, R.id.title));
		((EditText) jrgg.findViewById(R.id.edt)).setText("周六大扫除");
		jrgg.findViewById(R.id.btn).performClick();
		TestSupport.waitForToast("发布公告成功");
		// The publish screen closes itself once the server accepts the notice.
		assertTrue(jrgg.isFinishing());
		// Coming back to the foreground is what makes home load the notice again.
		c.pause().resume();
		TestSupport.waitFor(() -> text(c.get(), R.id.jrgg_text).equals("周六大扫除"));
	}

	/** Job 3.4: an info card opens its article in the web view, a page of the server's own address. */
	@Test
	public void infoCardOpensArticle() throws Exception {
		TestSupport.loggedInWithGroup();
		MainNewActivity home = TestSupport.launch(MainNewActivity.class, new Intent());
		// The cards fill in asynchronously, so the click waits until card 2 has a name.
		TestSupport.waitFor(() -> !text(home, R.id.zx_text2_name1).isEmpty());
		home.findViewById(R.id.zx_layout2).performClick();
		WebViewActivity web = TestSupport.follow(home);
		assertEquals("一家资讯", text(web, R.id.title));
		// Card 2 opens article 2 under the same base address the app talks to.
		assertEquals(System.getProperty("api_base_url") + "info/2.html",
				Shadows.shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
		// The server's entry is "|"-separated, so the split needs the escape. Its fifth field must
		// appear in the served page.
		assertTrue(TestSupport.page("info/2.html").contains(TestSupport.server().data.getProperty("public.2").split("\\|")[4]));
	}

	/** Job 3.4: a page's confirm box that the user closes with back answers the page as a cancel, so its script goes on. */
	@Test
	public void articleConfirmClosedWithBackAnswersPage() throws Exception {
		String url = System.getProperty("api_base_url") + "info/2.html";
		WebViewActivity web = TestSupport.launch(WebViewActivity.class, new Intent().putExtra("url", url));
		WebView view = web.findViewById(R.id.webView1);
		// The receiver does nothing. The check reads the cancel from the shadow of this result.
		JsResult answer = new JsResult(r -> { });
		// The page's confirm() as the web view hands it over; the page's script waits for the answer.
		Shadows.shadowOf(view).getWebChromeClient().onJsConfirm(view, url, "继续吗？", answer);
		// Closing with back is neither a confirm nor a cancel button, yet it must still answer the
		// page.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		// Runs the queued callbacks so the cancel reaches the result before the assert.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(Shadows.shadowOf(answer).wasCancelled());
	}

	/** Rule of 3.3: a notice of blanks is refused on the screen and nothing is sent. */
	@Test
	public void blankNoticeIsRefused() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		JrggActivity jrgg = TestSupport.launch(JrggActivity.class, new Intent());
		((EditText) jrgg.findViewById(R.id.edt)).setText("   ");
		jrgg.findViewById(R.id.btn).performClick();
		TestSupport.waitForToast("请输入公告内容");
		assertFalse(jrgg.isFinishing());
		// An empty notice on the server shows that no request was sent.
		assertTrue(TestSupport.post("getHomeMessage", "token", me[0], "groupId", me[3]).getJSONObject("data")
				.isNull("notice"));
	}

	/** Rule of 3.1/3.3: with no group the home page offers joining or creating one, and no notice. */
	@Test
	public void noGroupOffersJoinAndCreate() throws Exception {
		// A session with no group id and no group name.
		TestSupport.saveSession(TestSupport.signUp("secret1"), null, null);
		MainNewActivity home = TestSupport.launch(MainNewActivity.class, new Intent());
		assertEquals(View.VISIBLE, home.findViewById(R.id.no_group_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.jrgg_layout).getVisibility());
		// With no group, the title falls back to the app name.
		assertEquals("一家", text(home, R.id.title));
		// performClick returns false when no click listener is set, so the notice button does
		// nothing here.
		assertFalse(home.findViewById(R.id.jrgg_btn_layout).performClick());
		home.findViewById(R.id.yk_join).performClick();
		assertEquals(JoinGroupActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
		home.findViewById(R.id.yk_create).performClick();
		assertEquals(CreateFamilyGroup.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
	}
}
