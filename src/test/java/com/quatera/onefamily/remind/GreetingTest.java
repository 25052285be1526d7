package com.quatera.onefamily.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.WarnMainActivity;
import com.quatera.onefamily.activity.WarnRecGoodActivity;
import com.quatera.onefamily.activity.WarnSayGoodActivity;
import com.quatera.onefamily.activity.WarnSentGoodActivity;
import com.quatera.onefamily.activity.WarnSentGoodDetailActivity;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Greetings (jobs 6.1-6.4) and the checks of the greeting form. */
@RunWith(RobolectricTestRunner.class)
public class GreetingTest {
	/**
	 * Users as TestSupport returns them: [0] is sent as token, [1] as a user id, [3] as the group
	 * id.
	 */
	private String[] me, kid;

	@Before
	public void setUp() throws Exception {
		me = TestSupport.loggedInWithGroup();
		// The kid joins my group, so the member grid has two cells, and the one at index 1 picks
		// the kid.
		kid = TestSupport.member(me[3], "小明");
	}

	/** Job 6.1: a preset phrase picked for a member is sent as a greeting. */
	@Test
	public void sendsPresetPhrase() throws Exception {
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		main.findViewById(R.id.yjwa_img).performClick();
		WarnSayGoodActivity form = TestSupport.follow(main);
		GridView phrases = ready(form);
		// Picking the first preset copies its text into the input.
		phrases.performItemClick(phrases.getChildAt(0), 0, 0);
		assertEquals("祝爸妈今天心情愉快", text(form, R.id.way));
		members(form).getChildAt(1).findViewById(R.id.tx_bg).performClick();
		form.findViewById(R.id.btn_commit).performClick();
		TestSupport.waitForToast("创建问安成功");
		assertTrue(form.isFinishing());
		assertEquals("祝爸妈今天心情愉快", greetings(kid).getString("content"));
	}

	/** Job 6.1: a phrase of one's own, sent to all, is kept (LiteOrm) and offered among the phrases next time. */
	@Test
	public void ownPhraseSavedForNextTime() throws Exception {
		WarnSayGoodActivity form = TestSupport.launch(WarnSayGoodActivity.class, new Intent());
		ready(form);
		((EditText) form.findViewById(R.id.way)).setText("周末回家吃饭");
		// Selects every member. The kid's cell is tagged "checked" only after a delay, so the test
		// waits for it.
		form.findViewById(R.id.btn_qx).performClick();
		TestSupport.waitFor(() -> members(form).getChildAt(1).findViewById(R.id.tx_bg).getTag().equals("checked"));
		form.findViewById(R.id.btn_commit).performClick();
		TestSupport.waitForToast("创建问安成功");
		assertEquals("周末回家吃饭", greetings(kid).getString("content"));
		GridView phrases = ready(TestSupport.launch(WarnSayGoodActivity.class, new Intent()));
		// Six presets plus the saved phrase; the saved phrase comes last, at index 6.
		TestSupport.waitFor(() -> phrases.getChildCount() == 7);
		assertEquals("周末回家吃饭", text(phrases.getChildAt(6), R.id.text));
	}

	/** Job 6.2: a greeting from a member is listed as received, still to be answered. */
	@Test
	public void receivedGreetingListed() throws Exception {
		View row = received().getChildAt(0);
		assertEquals("早安", text(row, R.id.content));
		assertEquals("小明", text(row, R.id.name));
		// A visible done button means the greeting is still to be answered.
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_recived).getVisibility());
	}

	/** Job 6.3: marking a received greeting done greys its row and tells the server. */
	@Test
	public void marksGreetingDone() throws Exception {
		ListView list = received();
		list.getChildAt(0).findViewById(R.id.btn_recived).performClick();
		TestSupport.waitForToast("修改状态已成功");
		TestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.btn_recived).getVisibility() == View.GONE);
		// Opaque grey, used for rows already done.
		assertEquals(0xff838383, ((TextView) list.getChildAt(0).findViewById(R.id.content)).getCurrentTextColor());
		assertEquals("1", greetings(me).getString("isComplete"));
	}

	/** Job 6.4: the sent greetings and the detail of one, with whom it went to. */
	@Test
	public void sentGreetingWithDetail() throws Exception {
		TestSupport.post("createGreeting", "token", me[0], "groupId", me[3], "content", "天冷添衣", "userIds", kid[1]);
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		main.findViewById(R.id.fcwa_relativelayout).performClick();
		WarnSentGoodActivity sent = TestSupport.follow(main);
		ListView list = rows(sent);
		assertEquals("天冷添衣", text(list.getChildAt(0), R.id.content));
		list.performItemClick(list.getChildAt(0), 0, 0);
		WarnSentGoodDetailActivity detail = TestSupport.follow(sent);
		TestSupport.waitFor(() -> "天冷添衣".equals(text(detail, R.id.content)));
		GridView to = detail.findViewById(R.id.gridview);
		TestSupport.waitFor(() -> to.getChildCount() == 1);
		assertEquals("小明", text(to.getChildAt(0), R.id.name));
	}

	/** A page without data, and a page after a reload without data, are taken; the lists show the page. */
	@Test
	public void pagesWithoutDataTaken() throws Exception {
		TestSupport.post("createGreeting", "token", me[0], "groupId", me[3], "content", "天冷添衣", "userIds", kid[1]);
		for (ListView list : new ListView[] {received(), rows(TestSupport.launch(WarnSentGoodActivity.class, new Intent()))}) {
			Activity screen = (Activity) list.getContext();
			// Replies with code 0 and no data field, both up and down, must be taken without
			// emptying or breaking the list.
			TestSupport.reply(screen, "getGreetingLists_up", "{\"code\":\"0\"}");
			TestSupport.reply(screen, "getGreetingLists_down", "{\"code\":\"0\"}");
			// The one-row wait shows that a page with data replaces the earlier row rather than
			// appending to it.
			TestSupport.reply(screen, "getGreetingLists_up", "{\"code\":\"0\",\"data\":[{\"id\":\"1\",\"content\":\"午安\","
					+ "\"sendTime\":\"2024-05-01 10:00:00\"}]}");
			TestSupport.waitFor(() -> list.getChildCount() == 1 && "午安".equals(text(list.getChildAt(0), R.id.content)));
		}
	}

	/** A pull down that brings no greetings ends the refresh; a reload without greetings empties the list. */
	@Test
	public void emptyReloadEndsRefreshAndClearsRows() throws Exception {
		emptyReload(TestSupport.launch(WarnRecGoodActivity.class, new Intent()), "listInfos", kid, me);
		emptyReload(TestSupport.launch(WarnSentGoodActivity.class, new Intent()), "sentList", me, kid);
	}

	/** Pulls the empty list of the screen down; then, once a greeting has gone from one user to the other, pulls
	 * again and hands the screen a reload without greetings. */
	private void emptyReload(Activity screen, String held, String[] from, String[] to) throws Exception {
		PullToRefreshListView pull = screen.findViewById(R.id.listview);
		// Dragging before the first load has filled this field would race it.
		TestSupport.waitFor(() -> TestSupport.field(screen, held) != null);
		// Dragging 300 pixels shows the refresh header (child 0). An empty reply must hide it
		// again.
		TestSupport.drag(pull, 300);
		assertEquals(View.VISIBLE, pull.getChildAt(0).getVisibility());
		TestSupport.waitFor(() -> pull.getChildAt(0).getVisibility() == View.GONE);
		TestSupport.post("createGreeting", "token", from[0], "groupId", me[3], "content", "早安", "userIds", to[1]);
		TestSupport.drag(pull, 300);
		ListView list = rows(screen);
		// An explicit empty array must empty the list, even though the server now holds a
		// greeting.
		TestSupport.reply(screen, "getGreetingLists_down", "{\"code\":\"0\",\"data\":[]}");
		TestSupport.waitFor(() -> list.getCount() == 0);
	}

	@Test
	public void overNineCharactersRefused() throws Exception {
		// Ten characters, one over the limit of nine.
		refused("一二三四五六七八九十", 1, "问安内容不能超过9个汉字");
	}

	@Test
	public void emptyRefused() throws Exception {
		// A lone space counts as empty.
		refused(" ", 1, "问安内容不能为空");
	}

	@Test
	public void noMemberRefused() throws Exception {
		// -1 picks no member, so only the member check can refuse.
		refused("早安", -1, "请选择要提醒的成员");
	}

	private void refused(String text, int member, String toast) throws Exception {
		WarnSayGoodActivity form = TestSupport.launch(WarnSayGoodActivity.class, new Intent());
		ready(form);
		((EditText) form.findViewById(R.id.way)).setText(text);
		if (member >= 0) {
			members(form).getChildAt(member).findViewById(R.id.tx_bg).performClick();
		}
		form.findViewById(R.id.btn_commit).performClick();
		TestSupport.waitForToast(toast);
		assertFalse(form.isFinishing());
	}

	/** The kid's greeting to me, in my received list opened from the overview. */
	private ListView received() throws Exception {
		TestSupport.post("createGreeting", "token", kid[0], "groupId", me[3], "content", "早安", "userIds", me[1]);
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		main.findViewById(R.id.sdwa_relativelayout).performClick();
		return rows(TestSupport.<WarnRecGoodActivity>follow(main));
	}

	/** The newest greeting the user received, as the server has it. */
	private JSONObject greetings(String[] user) throws Exception {
		return TestSupport.post("getGreetingList", "token", user[0], "groupId", me[3], "type", "0")
				.getJSONArray("data").getJSONObject(0);
	}

	/** Waits for the members and the phrases of the form; returns the phrase grid. */
	private static GridView ready(WarnSayGoodActivity form) throws Exception {
		GridView phrases = form.findViewById(R.id.gridview1);
		// Both members, and at least the six presets; saved phrases may add more.
		TestSupport.waitFor(() -> members(form).getChildCount() == 2 && phrases.getChildCount() >= 6);
		return phrases;
	}

	private static GridView members(Activity form) {
		return form.findViewById(R.id.gridview);
	}

	private static ListView rows(Activity screen) throws Exception {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
		// Callers rely on exactly one row being shown.
		TestSupport.waitFor(() -> list.getChildCount() == 1);
		return list;
	}

	private static String text(Activity a, int id) {
		// The decor view lets one lookup serve both an activity and a row.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
