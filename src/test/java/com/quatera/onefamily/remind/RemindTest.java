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
import com.quatera.onefamily.activity.WarnReceivedRemindActivity;
import com.quatera.onefamily.activity.WarnReceivedRemindDetailActivity;
import com.quatera.onefamily.activity.WarnRemindActivity;
import com.quatera.onefamily.activity.WarnSentRemindActivity;
import com.quatera.onefamily.activity.WarnSentRemindDetailActivity;
import com.quatera.onefamily.widget.TimerPick.WheelView;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;
import com.quatera.onefamily.widget.scroolwheel.ScrollWheelForSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/** Reminders (jobs 5.1-5.5), the checks of the reminder form and the pull-to-refresh lists. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {
	/**
	 * Filled per test from TestSupport; by their use here, index 0 is the token, 1 the user id and
	 * 3 the group id.
	 */
	private String[] me, kid;

	@Before
	public void setUp() throws Exception {
		me = TestSupport.loggedInWithGroup();
		// The second member of my group, so the member grid of the reminder form shows two
		// entries.
		kid = TestSupport.member(me[3], "小明");
	}

	/** Job 5.1: the overview shows the reminders and greetings not yet read as badges. */
	@Test
	public void overviewShowsUnreadBadges() throws Exception {
		// The kid sends to me, so the reminder counts as unread for me. Rate "0" is one of the
		// repeat codes the server takes.
		remind(kid, me[1], "记得吃药", "0");
		for (int i = 0; i < 2; i++) {
			TestSupport.post("createGreeting", "token", kid[0], "groupId", me[3], "content", "早安", "userIds", me[1]);
		}
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		TextView reminders = main.findViewById(R.id.tx_nums), greetings = main.findViewById(R.id.wa_nums);
		// Waiting on the greeting badge alone is enough, because the reminder badge is read only
		// after it shows 2.
		TestSupport.waitFor(() -> "2".equals(greetings.getText().toString()));
		assertEquals(View.VISIBLE, greetings.getVisibility());
		assertEquals("1", reminders.getText().toString());
		assertEquals(View.VISIBLE, reminders.getVisibility());
	}

	/** Job 5.2: a member, the text, a daily repeat and first and last times set on the wheels make a reminder. */
	@Test
	public void createsReminderSetOnWheels() throws Exception {
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		main.findViewById(R.id.txjr_img).performClick();
		WarnRemindActivity form = TestSupport.follow(main);
		// Place 1 in the member grid is the kid, since the kid's received list is checked below.
		fill(form, "按时吃药", 1);
		pickYear(form, R.id.time_layout, 1);
		// The repeat is chosen between the first and the last time, as in every form test here.
		// layout1 gives rate "1", daily.
		repeat(form, R.id.layout1);
		pickYear(form, R.id.end_time_layout, 2);
		// The row keeps the picked time in its tag without seconds. The server echoes it with
		// ":00" appended, which is compared below.
		String first = ((TextView) form.findViewById(R.id.tv_time)).getTag() + ":00";
		form.findViewById(R.id.btn_commit).performClick();
		TestSupport.waitForToast("创建提醒成功");
		assertTrue(form.isFinishing());
		// list() asks with type "0" for anyone but me, which gives the kid's received reminders.
		JSONObject got = list(kid, "getRemindList").getJSONObject(0);
		assertEquals("按时吃药", got.getString("content"));
		assertEquals(first, got.getString("firstTime"));
		assertEquals("1", got.getString("rate"));
		assertTrue(got.getString("endTime").startsWith(String.valueOf(year() + 2)));
	}

	/** Job 5.3: the sent reminders, reloaded by a pull down, and the detail of one of them. */
	@Test
	public void sentRemindersReloadAndShowDetail() throws Exception {
		remind(me, kid[1], "早点睡", "0");
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		main.findViewById(R.id.fctx_relativelayout).performClick();
		WarnSentRemindActivity sent = TestSupport.follow(main);
		// Waits for the first load before the second reminder is made, so only the pull down below
		// can bring it in.
		ListView list = rows(sent, 1);
		remind(me, kid[1], "多喝水", "1");
		TestSupport.drag(sent.findViewById(R.id.listview), 300);
		TestSupport.waitFor(() -> list.getChildCount() == 2);
		// The list is newest first, so row 0 is the reminder just added.
		list.performItemClick(list.getChildAt(0), 0, 0);
		WarnSentRemindDetailActivity detail = TestSupport.follow(sent);
		TestSupport.waitFor(() -> "多喝水".equals(text(detail, R.id.content)));
		// Rate "1" is shown as 每天. In the received test, rate "3" is shown as 每月.
		assertEquals("每天", text(detail, R.id.counts));
		GridView to = detail.findViewById(R.id.gridview);
		TestSupport.waitFor(() -> to.getChildCount() == 1);
		assertEquals("小明", text(to.getChildAt(0), R.id.name));
	}

	/** Job 5.4: deleting from the detail removes the reminder, and the sent list reloads without it. */
	@Test
	public void deletesSentReminder() throws Exception {
		remind(me, kid[1], "早点睡", "0");
		// Built through a controller so the same screen can be paused and resumed below. Its
		// reload on resume is what drops the deleted row.
		ActivityController<WarnSentRemindActivity> sent = Robolectric.buildActivity(WarnSentRemindActivity.class,
				new Intent()).setup();
		ListView list = rows(sent.get(), 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		WarnSentRemindDetailActivity detail = TestSupport.follow(sent.get());
		TestSupport.waitFor(() -> "早点睡".equals(text(detail, R.id.content)));
		detail.findViewById(R.id.delete).performClick();
		TestSupport.waitForToast("删除提醒成功");
		assertTrue(detail.isFinishing());
		// The list reference from above stays valid, because pause and resume keep the same
		// activity.
		sent.pause().resume();
		TestSupport.waitFor(() -> list.getCount() == 0);
		assertEquals(0, list(me, "getRemindList").length());
	}

	/** Job 5.5: a reminder one member sends is listed as received by the other, with its detail. */
	@Test
	public void receivedReminderListedWithDetail() throws Exception {
		remind(kid, me[1], "记得复诊", "3");
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		main.findViewById(R.id.sdtx_relativelayout).performClick();
		WarnReceivedRemindActivity got = TestSupport.follow(main);
		ListView list = rows(got, 1);
		View row = list.getChildAt(0);
		assertEquals("记得复诊", text(row, R.id.content));
		assertEquals("小明", text(row, R.id.name));
		// The first time is a day ahead, so the row shows not started instead of a time.
		assertEquals("未开始", text(row, R.id.time));
		list.performItemClick(row, 0, 0);
		WarnReceivedRemindDetailActivity detail = TestSupport.follow(got);
		TestSupport.waitFor(() -> "记得复诊".equals(text(detail, R.id.content)));
		assertEquals("每月", text(detail, R.id.counts));
	}

	/** A detail reply that carries no reminder leaves the received and the sent detail as they were. */
	@Test
	public void detailReplyWithoutDataKeepsScreen() throws Exception {
		remind(me, kid[1], "早点睡", "0");
		// Both detail screens open by the same id from my sent list.
		Intent byId = new Intent().putExtra("id", list(me, "getRemindList").getJSONObject(0).getString("id"));
		for (Activity detail : new Activity[] {TestSupport.launch(WarnReceivedRemindDetailActivity.class, byId),
				TestSupport.launch(WarnSentRemindDetailActivity.class, byId)}) {
			TestSupport.waitFor(() -> "早点睡".equals(text(detail, R.id.content)));
			// A reply with code "0" and no data must not clear or crash the screen loaded just
			// before.
			TestSupport.reply(detail, "getRemindDetails", "{\"code\":\"0\"}");
			assertEquals("早点睡", text(detail, R.id.content));
		}
	}

	/** Pages of received reminders without data are taken; the list keeps its rows. */
	@Test
	public void receivedPagesWithoutDataKept() throws Exception {
		remind(kid, me[1], "记得复诊", "0");
		WarnReceivedRemindActivity got = TestSupport.launch(WarnReceivedRemindActivity.class, new Intent());
		ListView list = rows(got, 1);
		// Up, down and then up again, so an empty page after a reload is covered as well.
		for (String flag : new String[] {"getRemindLists_up", "getRemindLists_down", "getRemindLists_up"}) {
			TestSupport.reply(got, flag, "{\"code\":\"0\"}");
		}
		assertEquals(1, list.getCount());
	}

	/** Avatars load off the main thread: a photo server that never answers holds up no screen that shows them. */
	@Test
	public void avatarsDoNotHoldUpScreens() throws Exception {
		// Port 0 takes a free port. The socket never accepts or answers, so every avatar request
		// connects and then hangs until the test ends.
		try (ServerSocket silent = new ServerSocket(0)) {
			TestSupport.post("updateUserProfile", "token", kid[0], "name", "小明", "sex", "0", "decade", "1980",
					"photoUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/a.png");
			remind(me, kid[1], "早点睡", "0");
			long start = System.currentTimeMillis();
			WarnSentRemindDetailActivity detail = TestSupport.launch(WarnSentRemindDetailActivity.class,
					new Intent().putExtra("id", list(me, "getRemindList").getJSONObject(0).getString("id")));
			GridView to = detail.findViewById(R.id.gridview);
			TestSupport.waitFor(() -> to.getChildCount() == 1);
			// Text "" and member -1 only wait for the member grid, whose entries show avatars.
			fill(TestSupport.launch(WarnRemindActivity.class, new Intent()), "", -1);
			TestSupport.post("createGreeting", "token", kid[0], "groupId", me[3], "content", "早安", "userIds", me[1]);
			rows(TestSupport.launch(WarnRecGoodActivity.class, new Intent()), 1);
			remind(kid, me[1], "记得复诊", "0");
			rows(TestSupport.launch(WarnReceivedRemindActivity.class, new Intent()), 1);
			// 15 s covers all five screens together. A screen that loaded avatars on its own
			// thread's wait would exceed it.
			assertTrue(System.currentTimeMillis() - start < 15000);
		}
	}

	@Test
	public void emptyTextRefused() throws Exception {
		refused(fill(TestSupport.launch(WarnRemindActivity.class, new Intent()), "", 1), "叮嘱内容不能为空");
	}

	@Test
	public void noMemberRefused() throws Exception {
		refused(fill(TestSupport.launch(WarnRemindActivity.class, new Intent()), "按时吃药", -1), "请选择要提醒的成员");
	}

	@Test
	public void pastStartRefused() throws Exception {
		WarnRemindActivity form = fill(TestSupport.launch(WarnRemindActivity.class, new Intent()), "按时吃药", 1);
		pickYear(form, R.id.time_layout, -1);
		refused(form, "首次提醒时间需大于当前时间");
	}

	@Test
	public void endBeforeStartRefused() throws Exception {
		WarnRemindActivity form = fill(TestSupport.launch(WarnRemindActivity.class, new Intent()), "按时吃药", 1);
		pickYear(form, R.id.time_layout, 2);
		repeat(form, R.id.layout1);
		pickYear(form, R.id.end_time_layout, 1);
		refused(form, "到期提醒时间需大于首次提醒时间");
	}

	@Test
	public void spanShorterThanPeriodRefused() throws Exception {
		WarnRemindActivity form = fill(TestSupport.launch(WarnRemindActivity.class, new Intent()), "按时吃药", 1);
		pickYear(form, R.id.time_layout, 1);
		repeat(form, R.id.layout4);
		pickYear(form, R.id.end_time_layout, 1);
		refused(form, "开始与结束时间必须大于一个提醒周期");
	}

	/** A pull up at the end of the received list loads the next page below the first 20. */
	@Test
	public void pullUpLoadsNextPage() throws Exception {
		// 21 reminders are one more than a page of 20.
		for (int i = 1; i <= 21; i++) {
			remind(kid, me[1], "第" + i + "条", "0");
		}
		WarnReceivedRemindActivity got = TestSupport.launch(WarnReceivedRemindActivity.class, new Intent());
		ListView list = rows(got, 20);
		// The pull up only counts at the end of the list, so the last row of the first page is
		// shown first.
		list.setSelection(19);
		TestSupport.waitFor(() -> list.getLastVisiblePosition() == 19);
		TestSupport.drag(got.findViewById(R.id.listview), -300);
		TestSupport.waitFor(() -> list.getCount() == 21);
		// Newest first, so position 20, the first row of page two, holds the oldest reminder.
		assertEquals("第1条", text(list.getAdapter().getView(20, null, list), R.id.content));
	}

	/** A scroll wheel laid out lower in its parent, with its anchor as far below it, keeps its lower items in place. */
	@Test
	public void scrollWheelLowerItemsFollowTheWheel() {
		// getTop is relative to the wheel, so the same tops at both offsets mean the items do not
		// shift with the wheel's position.
		assertEquals(lowerTops(0), lowerTops(20));
	}

	/** Lays out a five-item scroll wheel of 300x400 px at the given top, its anchor 100 px below it; its lower items' tops. */
	private static List<Integer> lowerTops(int top) {
		ScrollWheelForSource wheel = new ScrollWheelForSource(RuntimeEnvironment.getApplication());
		LinkedList<View> items = new LinkedList<>();
		for (int i = 0; i < 5; i++) {
			TextView item = new TextView(RuntimeEnvironment.getApplication());
			item.setText("第" + i + "项");
			items.add(item);
		}
		wheel.setViews(items);
		// The anchor sits 100 px below the wheel's bottom edge. For top 20 that is 20 + 400 + 100
		// = 520.
		wheel.setAnchorY(top + 400 + 100);
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		wheel.layout(0, top, 300, top + 400);
		// Children 1 and 3 are the items below and above the middle one, here called the lower
		// items.
		return Arrays.asList(wheel.getChildAt(1).getTop(), wheel.getChildAt(3).getTop());
	}

	/** Sends a reminder starting tomorrow, for 30 days, from a user to a member, straight to the server. */
	private void remind(String[] from, String to, String text, String rate) throws Exception {
		// Times go to the server in seconds. For example, now = 1000 gives a first time of 87400
		// and an end time of 2593000.
		long now = System.currentTimeMillis() / 1000;
		TestSupport.post("createRemind", "token", from[0], "groupId", me[3], "content", text, "firstTime",
				String.valueOf(now + 86400), "rate", rate, "userIds", to, "endTime", String.valueOf(now + 30 * 86400));
	}

	private JSONArray list(String[] user, String path) throws Exception {
		// `==` compares identity. Only the very array `me` asks for type "1", my sent list; an
		// equal copy would get "0".
		return TestSupport.post(path, "token", user[0], "groupId", me[3], "type", user == me ? "1" : "0")
				.getJSONArray("data");
	}

	/** Waits for the member grid, types the text and ticks the member at the given place (-1: none). */
	private static WarnRemindActivity fill(WarnRemindActivity form, String text, int member) throws Exception {
		GridView grid = form.findViewById(R.id.gridview);
		// Two entries, me and the kid. Clicks before the grid is filled would miss.
		TestSupport.waitFor(() -> grid.getChildCount() == 2);
		if (member >= 0) {
			grid.getChildAt(member).findViewById(R.id.tx_bg).performClick();
		}
		((EditText) form.findViewById(R.id.way)).setText(text);
		return form;
	}

	/** Opens the time picker of the row, turns its year wheel by the given years and confirms. */
	private static void pickYear(Activity form, int row, int years) throws Exception {
		form.findViewById(row).performClick();
		View picker = popup();
		WheelView wheel = picker.findViewById(R.id.year_wheel);
		TestSupport.waitFor(() -> wheel.getHeight() > 0);
		// One item is a fifth of the height. A wheel 500 px high turned by 2 years drags -200 px;
		// a negative drag moves to later years.
		TestSupport.drag(wheel, -years * wheel.getHeight() / 5f); // the wheel shows 5 items
		String want = String.valueOf(year() + years);
		// Waits while drawing goes on, because the wheel settles with a scroll animation before
		// the label changes.
		TestSupport.waitDrawing(wheel, () -> text(picker, R.id.year_tv).startsWith(want));
		picker.findViewById(R.id.complete).performClick();
	}

	private static void repeat(Activity form, int item) {
		form.findViewById(R.id.counts_layout).performClick();
		// popup() returns the latest popup window, so it must follow the click that opened it.
		popup().findViewById(item).performClick();
	}

	private static void refused(Activity form, String toast) throws Exception {
		form.findViewById(R.id.btn_commit).performClick();
		TestSupport.waitForToast(toast);
		assertFalse(form.isFinishing());
	}

	/** The inner list of the screen's pull-to-refresh list, once it holds the given rows and shows them. */
	private static ListView rows(Activity screen, int count) throws Exception {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
		// The child count is checked too, so getChildAt on the returned list finds laid-out rows.
		TestSupport.waitFor(() -> list.getCount() == count && list.getChildCount() > 0);
		return list;
	}

	private static View popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static int year() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
