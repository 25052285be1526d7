package com.quatera.onefamily.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.WishActivity;
import com.quatera.onefamily.activity.WishAddNewActivity;
import com.quatera.onefamily.activity.WishCompleteActivity;
import com.quatera.onefamily.activity.WishFamilyActivity;
import com.quatera.onefamily.activity.WishShareActivity;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import familyserver.FamilyServer;

/** Jobs 7.1-7.7 (wishes, the MT›Wish tab) and the wish check. */
@RunWith(RobolectricTestRunner.class)
public class WishJobsTest {
	String[] me, member;

	@Before
	public void setUp() throws Exception {
		me = TestSupport.loggedInWithGroup();
		member = TestSupport.member(me[3], "小红");
	}

	/** The wish tab as the tab host starts it, once its overview has come. */
	WishActivity wishTab() throws Exception {
		WishActivity wish = TestSupport.launch(WishActivity.class, new Intent());
		ListView list = wish.findViewById(R.id.listView1);
		// One row for me and one for the member, which marks the overview as loaded.
		TestSupport.waitFor(() -> list.getChildCount() == 2);
		return wish;
	}

	String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	String hope(String[] who) throws Exception {
		// The content carries the user id, so assertions can tell whose wish it is.
		TestSupport.post("createHope", "token", who[0], "groupId", me[3], "content", "去海边" + who[1]);
		// This is the first open wish listed. When several are open, it need not be the one just
		// made.
		return TestSupport.post("getUncompleteHopeList", "token", who[0], "groupId", me[3], "userId", who[1])
				.getJSONObject("data").getJSONArray("hopeList").getJSONObject(0).getString("id");
	}

	/** Opens the open wishes of the overview's row (0 = me, 1 = the member); they load without a pull. */
	ListView openWishes(int row, String title) throws Exception {
		WishActivity wish = wishTab();
		ListView rows = wish.findViewById(R.id.listView1);
		// The row index serves as both position and id of the click.
		rows.performItemClick(rows.getChildAt(row), row, row);
		WishFamilyActivity family = TestSupport.launch(WishFamilyActivity.class, TestSupport.nextStarted(wish));
		assertEquals(title, text(family.getWindow().getDecorView(), R.id.title));
		ListView list = ((PullToRefreshListView) family.findViewById(R.id.listview)).getRefreshableView();
		TestSupport.waitFor(() -> list.getChildCount() == 1);
		return list;
	}

	/** Job 7.1: the overview shows the completed count with its distance, and each member's open wishes. */
	@Test
	public void overviewShowsProgressAndMembers() throws Exception {
		hope(member);
		// The member now has two open wishes and one of them is completed, so the row below shows
		// 1.
		TestSupport.post("completeHope", "token", me[0], "hopeId", hope(member));
		WishActivity wish = wishTab();
		assertEquals("1", text(wish.getWindow().getDecorView(), R.id.fw_txt));
		// One completed wish is shown as 150 公里.
		assertEquals("150", text(wish.getWindow().getDecorView(), R.id.fw_height_txt));
		assertEquals("公里", text(wish.getWindow().getDecorView(), R.id.dw));
		View row = ((ListView) wish.findViewById(R.id.listView1)).getChildAt(1);
		assertEquals("小红", text(row, R.id.name));
		assertEquals("1", text(row, R.id.textView2));
	}

	/** Job 7.2: the start button opens the new-wish page, which sends the wish and closes. */
	@Test
	public void makeAWish() throws Exception {
		WishActivity wish = wishTab();
		View start = wish.findViewById(R.id.start);
		long t = SystemClock.uptimeMillis();
		// The start view is driven by a raw down and up, 100 ms apart, instead of performClick.
		start.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		start.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
		WishAddNewActivity add = TestSupport.launch(WishAddNewActivity.class, TestSupport.nextStarted(wish));
		((TextView) add.findViewById(R.id.edt)).setText("学会游泳");
		add.findViewById(R.id.btn).performClick();
		TestSupport.waitFor(add::isFinishing);
		assertEquals("放飞心愿成功", ShadowToast.getTextOfLatestToast());
		assertEquals("学会游泳", TestSupport.post("getUncompleteHopeList", "token", me[0], "groupId", me[3], "userId",
				me[1]).getJSONObject("data").getJSONArray("hopeList").getJSONObject(0).getString("content"));
	}

	/** Job 7.3: a member's row opens their open wishes. */
	@Test
	public void browseMembersOpenWishes() throws Exception {
		hope(member);
		ListView list = openWishes(1, "家人心愿");
		View row = list.getChildAt(0);
		assertEquals("去海边" + member[1], text(row, R.id.text));
		assertEquals("达成", text(row, R.id.btn));
		// Made after the first load, so only the pull down can bring it in.
		hope(member); // a second wish shows after a pull-down
		TestSupport.drag((PullToRefreshListView) list.getParent(), 400);
		TestSupport.waitFor(() -> list.getChildCount() == 2);
	}

	/** Job 7.4: "达成" fulfils the member's wish and reloads the list. */
	@Test
	public void fulfilMembersWish() throws Exception {
		hope(member);
		ListView list = openWishes(1, "家人心愿");
		list.getChildAt(0).findViewById(R.id.btn).performClick();
		// Zero rows means the fulfilled wish left the list on reload.
		TestSupport.waitFor(() -> list.getChildCount() == 0);
		JSONArray done = TestSupport.post("getCompleteHopeList", "token", me[0], "groupId", me[3]).getJSONArray("data");
		assertEquals("去海边" + member[1], done.getJSONObject(0).getString("content"));
	}

	/** Job 7.5: my own row lists my wishes with "删除", which deletes the wish. */
	@Test
	public void deleteMyWish() throws Exception {
		hope(me);
		ListView list = openWishes(0, "我的心愿");
		assertEquals("删除", text(list.getChildAt(0), R.id.btn));
		list.getChildAt(0).findViewById(R.id.btn).performClick();
		TestSupport.waitFor(() -> list.getChildCount() == 0);
		assertEquals(0, TestSupport.post("getUncompleteHopeList", "token", me[0], "groupId", me[3], "userId", me[1])
				.getJSONObject("data").getJSONArray("hopeList").length());
	}

	/** Job 7.6: the completed count opens the completed wishes, with who made each. */
	@Test
	public void completedWishes() throws Exception {
		TestSupport.post("completeHope", "token", me[0], "hopeId", hope(member));
		WishActivity wish = wishTab();
		wish.findViewById(R.id.fw_txt).performClick();
		WishCompleteActivity done = TestSupport.launch(WishCompleteActivity.class, TestSupport.nextStarted(wish));
		PullToRefreshListView pull = done.findViewById(R.id.listview);
		TestSupport.waitFor(() -> pull.getRefreshableView().getChildCount() == 1);
		View row = pull.getRefreshableView().getChildAt(0);
		assertEquals("小红", text(row, R.id.name));
		assertEquals("去海边" + member[1], text(row, R.id.txt));
		TestSupport.post("completeHope", "token", me[0], "hopeId", hope(member)); // shows after a pull-down
		TestSupport.drag(pull, 400);
		TestSupport.waitFor(() -> pull.getRefreshableView().getChildCount() == 2);
	}

	/** Job 7.7: the share page captures its card and sends it to a WeChat chat as an image. */
	@Test
	public void shareProgressToWeChat() throws Exception {
		WishActivity wish = wishTab();
		wish.findViewById(R.id.share).performClick();
		WishShareActivity share = TestSupport.launch(WishShareActivity.class, TestSupport.nextStarted(wish));
		share.findViewById(R.id.wechat_dh_layout).performClick();
		assertEquals("正在截图中，请稍后", ShadowToast.getTextOfLatestToast());
		// The API object is private, so it is read by reflection; its lastReq holds the request
		// sent to WeChat.
		Field api = WishShareActivity.class.getDeclaredField("wxApi");
		api.setAccessible(true);
		WXAPIFactory.Api wx = (WXAPIFactory.Api) api.get(share);
		// Capturing the card runs after the toast, so the request comes later than the click.
		TestSupport.waitFor(() -> wx.lastReq != null);
		SendMessageToWX.Req req = (SendMessageToWX.Req) wx.lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertTrue(req.message.mediaObject instanceof WXImageObject);
		assertTrue(req.message.thumbData.length > 0);
	}

	/** Check of 7.3/7.6: pulling up an empty list of open or completed wishes ends its spinner. */
	@Test
	public void pullUpOnEmptyWishListsEnds() throws Exception {
		WishFamilyActivity family = TestSupport.launch(WishFamilyActivity.class, new Intent().putExtra("userId", me[1]));
		WishCompleteActivity done = TestSupport.launch(WishCompleteActivity.class, new Intent());
		// Both first loads must have ended; otherwise a pull up would race the load and the
		// spinner could stay.
		TestSupport.waitFor(() -> TestSupport.field(family, "familyList") != null && TestSupport.field(done, "completeList") != null);
		for (PullToRefreshListView pull : new PullToRefreshListView[] {family.findViewById(R.id.listview),
				done.findViewById(R.id.listview)}) {
			TestSupport.drag(pull, -400);
			assertEquals(View.VISIBLE, pull.getChildAt(2).getVisibility()); // the footer spinner
			TestSupport.waitFor(() -> pull.getChildAt(2).getVisibility() == View.GONE);
		}
	}

	/** Rule of 7.1/7.7: the families beaten are a percentage; a family ahead of the only other one beats 100%. */
	@Test
	public void leadingFamilyBeatsAllOthers() throws Exception {
		// A fresh server on a free port holds only the two families made here, so 100 is exact.
		FamilyServer shared = TestSupport.server(), fresh = FamilyServer.start(0);
		TestSupport.useServer(fresh);
		try {
			me = TestSupport.loggedInWithGroup();
			member = TestSupport.member(me[3], "小红");
			String[] other = TestSupport.signUp("secret1");
			// A group makes the other user a family ranked on the board, with no completed wishes.
			TestSupport.post("createGroup", "token", other[0], "groupName", "别家" + other[2].substring(7));
			TestSupport.post("completeHope", "token", me[0], "hopeId", hope(member));
			WishActivity wish = wishTab();
			assertEquals("100", text(wish.getWindow().getDecorView(), R.id.bf_jb_txt));
			wish.findViewById(R.id.share).performClick();
			WishShareActivity share = TestSupport.launch(WishShareActivity.class, TestSupport.nextStarted(wish));
			assertEquals("100%", text(share.getWindow().getDecorView(), R.id.rate));
		} finally {
			// The shared server is restored even on failure, since the other tests use it.
			TestSupport.useServer(shared);
			// Stopped only after the swap back, so no request goes to a stopped server.
			fresh.stop();
		}
	}

	/** Check of 7.2: a blank wish is refused before anything is sent. */
	@Test
	public void blankWishIsRefused() throws Exception {
		WishAddNewActivity add = TestSupport.launch(WishAddNewActivity.class, new Intent());
		((TextView) add.findViewById(R.id.edt)).setText("   ");
		add.findViewById(R.id.btn).performClick();
		// Read at once with no wait, since the refusal comes before anything is sent.
		assertEquals("请输入心愿内容", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}
}
