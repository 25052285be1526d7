/*
 * Robolectric tests in which a group owner manages another member and that member's phone through
 * the member-management screen. setUp makes a fresh owner with a group, adds a member and reports
 * the member's device, so every test starts from one known member. `manage` opens that member's
 * screen from the group's member list. Each test clicks there, confirms dialogs and waits for
 * toasts, then reads the outcome back from the server with direct posts such as getGroupMemberList
 * and getUserStatus.
 */
package com.quatera.onefamily.group;

import static com.quatera.onefamily.TestSupport.follow;
import static com.quatera.onefamily.TestSupport.post;
import static com.quatera.onefamily.TestSupport.waitFor;
import static com.quatera.onefamily.TestSupport.waitForToast;
import static com.quatera.onefamily.group.GroupJobsTest.confirm;
import static com.quatera.onefamily.group.GroupJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.BaseActivity;
import com.quatera.onefamily.activity.CurrentGroupActivity;
import com.quatera.onefamily.activity.DeviceInfoAcitivity;
import com.quatera.onefamily.activity.GroupAppListActivity;
import com.quatera.onefamily.activity.LockScreenActivity;
import com.quatera.onefamily.activity.ManageUserDeviceActivity;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 10.1-10.5: an admin manages a member and the member's phone. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
	/**
	 * Index 0 is sent as a token; owner[3] serves as the group id and member[1] as the user id.
	 */
	private String[] owner, member;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		// A new static group list so that no groups held from an earlier test reach the screens.
		BaseActivity.groupListInfos = new UserGroupListInfos();
		owner = TestSupport.loggedInWithGroup();
		member = TestSupport.member(owner[3], "小明");
		// These values are what deviceInfo reads back; useMemory "2" shows as "2 GB".
		post("reportDeviceInfo", "token", member[0], "name", "小明的手机", "style", "MI 6", "IMEI", "861234", "useMemory", "2",
				"totalMemory", "6");
	}

	/** The creator taps the member's row in the member list. */
	private ManageUserDeviceActivity manage() throws Exception {
		CurrentGroupActivity c = GroupJobsTest.currentGroup(2);
		// Waits until btn is visible before it clicks a row in the list.
		waitFor(() -> c.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
		((ListView) c.findViewById(R.id.listview)).performItemClick(null, 1, 1);
		return follow(c);
	}

	/** The member's admin flag as the server lists it, or "gone" once removed. */
	private String memberIsAdmin() throws Exception {
		JSONArray l = post("getGroupMemberList", "token", owner[0], "groupId", owner[3]).getJSONArray("data");
		// A single remaining entry means only the owner is left, so removal reads as "gone"
		// instead of an index error.
		return l.length() > 1 ? l.getJSONObject(1).getString("isAdmin") : "gone";
	}

	/** Job 10.1: the creator grants, then revokes, the member's admin rights. */
	@Test
	public void grantAndRevokeAdmin() throws Exception {
		ToggleButton t = manage().findViewById(R.id.toggleButton1);
		t.performClick();
		// confirm requires this exact question before it accepts the dialog.
		confirm("确定要授权？");
		waitForToast("授权成功");
		assertTrue(t.isChecked());
		// Server state is checked as well as the toggle, so a toggle that changes alone would
		// fail.
		assertEquals("1", memberIsAdmin());
		t.performClick();
		confirm("确定要取消授权？");
		waitForToast("取消授权成功");
		assertEquals("0", memberIsAdmin());
	}

	/** Rule of 10.1: the question closed with back leaves the toggle and the rights as they were. */
	@Test
	public void adminQuestionClosedWithBack() throws Exception {
		ToggleButton t = manage().findViewById(R.id.toggleButton1);
		t.performClick();
		// cancel acts like back; idling the looper runs any posted callbacks before the
		// assertions.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(t.isChecked());
		assertEquals("0", memberIsAdmin());
	}

	/** Job 10.2: the admin removes the member. */
	@Test
	public void removeMember() throws Exception {
		ManageUserDeviceActivity m = manage();
		m.findViewById(R.id.delete).performClick();
		confirm("确定要删除该成员？");
		waitForToast("删除成功");
		assertTrue(m.isFinishing());
		// After deletion the member list holds only the owner.
		assertEquals("gone", memberIsAdmin());
	}

	/** Job 10.3: the member's phone as it reported itself. */
	@Test
	public void deviceInfo() throws Exception {
		ManageUserDeviceActivity m = manage();
		m.findViewById(R.id.device_info).performClick();
		DeviceInfoAcitivity d = follow(m);
		// The fields fill after the reply arrives, so the test waits on the first field and then
		// reads the rest directly.
		waitFor(() -> text(d, R.id.device_info).equals("小明的手机"));
		assertEquals("MI 6", text(d, R.id.xh));
		assertEquals("861234", text(d, R.id.imei));
		assertEquals("2 GB", text(d, R.id.used));
		assertEquals("6 GB", text(d, R.id.total));
	}

	/** Job 10.4: the member's apps, a page of 20; pulling up adds the next page, pulling down reloads. */
	@Test
	public void installedApps() throws Exception {
		// 21 apps, one more than a page, so a second page holds exactly one app.
		for (int i = 1; i <= 21; i++)
			post("reportApplication", "token", member[0], "name", "应用" + i, "version", "1.0", "size", "3");
		ManageUserDeviceActivity m = manage();
		m.findViewById(R.id.app_info).performClick();
		GroupAppListActivity a = follow(m);
		PullToRefreshListView pull = a.findViewById(R.id.listview);
		ListView list = pull.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 20);
		// Newest first: the last app reported heads the list.
		assertEquals("应用21", name(list, 0));
		list.setSelection(19); // scrolled to the end
		waitFor(() -> list.getLastVisiblePosition() == 19);
		// With the last row visible, a drag upward asks for the next page; it adds only the oldest
		// app, giving 21 rows.
		TestSupport.drag(pull, -400);
		waitFor(() -> list.getAdapter().getCount() == 21);
		assertEquals("应用1", name(list, 20));
		// Reported before the reload, so a fresh first page must start with it.
		post("reportApplication", "token", member[0], "name", "应用22", "version", "1.0", "size", "3");
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		TestSupport.drag(pull, 400);
		// The count drops back to 20, so pulling down replaces the list and does not append to it.
		waitFor(() -> list.getAdapter().getCount() == 20 && name(list, 0).equals("应用22"));
	}

	/** Check of 10.4: with no apps reported, a pull-down still ends its spinner. */
	@Test
	public void emptyAppListEndsRefresh() throws Exception {
		ManageUserDeviceActivity m = manage();
		m.findViewById(R.id.app_info).performClick();
		PullToRefreshListView pull = ((GroupAppListActivity) follow(m)).findViewById(R.id.listview);
		TestSupport.drag(pull, 400);
		// Child 0 of the pull view is the header spinner; it must hide even when the reply has no
		// apps.
		assertEquals(View.VISIBLE, pull.getChildAt(0).getVisibility()); // the header spinner
		waitFor(() -> pull.getChildAt(0).getVisibility() == View.GONE);
	}

	private static String name(ListView list, int i) {
		// Builds the row without a recycled view so that its name can be read even when it is off
		// screen.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.app_name)).getText().toString();
	}

	/** Job 10.5: the admin locks the member's phone, sees it locked, then unlocks it. */
	@Test
	public void remoteLockAndUnlock() throws Exception {
		ManageUserDeviceActivity m = manage();
		m.findViewById(R.id.lock).performClick();
		LockScreenActivity l = follow(m);
		waitFor(() -> text(l, R.id.submit).equals("确认锁定"));
		// The code field starts empty, which lets the next step show the code filled in on submit.
		assertEquals("", text(l, R.id.nums));
		l.findViewById(R.id.submit).performClick();
		assertEquals("8888", text(l, R.id.nums)); // the code sent when none is entered
		waitForToast("请稍等，锁屏命令正在发出");
		waitFor(() -> text(l, R.id.result).equals("已锁定"));
		// getUserStatus reports "1" while the phone is locked and "0" after it is unlocked.
		assertEquals("1", status());
		assertEquals("解除锁定", text(l, R.id.submit));
		l.findViewById(R.id.submit).performClick();
		waitForToast("请稍等，解锁命令正在发出");
		waitFor(() -> text(l, R.id.result).equals("未锁定"));
		assertEquals("0", status());
	}

	private String status() throws Exception {
		return post("getUserStatus", "userId", member[1]).getJSONObject("data").getString("status");
	}
}
