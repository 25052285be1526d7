/*
 * Covers inviting by SMS from the member list and sharing the app from the Me tab, each time as a
 * logged-in user who has a circle. invite() installs an SMS service that answers, then opens the
 * invite screen. The SMS tests type a number, tap send and read the message that the SMS manager
 * shadow captured. Sending its sent intent with a result code brings up the result screen. The
 * share test reads the last request kept by the activity's share API object.
 */
package com.quatera.onefamily.group;

import static com.quatera.onefamily.TestSupport.follow;
import static com.quatera.onefamily.TestSupport.launch;
import static com.quatera.onefamily.group.GroupJobsTest.text;
import static com.quatera.onefamily.group.GroupJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;

import java.lang.reflect.Proxy;

import com.android.internal.telephony.ISms;
import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.BaseActivity;
import com.quatera.onefamily.activity.CurrentGroupActivity;
import com.quatera.onefamily.activity.MessageInviteActivity;
import com.quatera.onefamily.activity.MessageInviteResultActivity;
import com.quatera.onefamily.activity.UserPorfileActivity;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 11.1 and 11.2: inviting by SMS and sharing the app through WeChat, with the invite checks. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		BaseActivity.groupListInfos = new UserGroupListInfos();
		TestSupport.loggedInWithGroup();
	}

	/** The invite row of the member list opens the invite screen, on a phone whose SMS service answers. */
	private static MessageInviteActivity invite() throws Exception {
		// Robolectric has no SMS service, which SmsManager.divideMessage asks; this one answers 1/false/null.
		Binder binder = new Binder();
		// asBinder returns the binder above. attachInterface makes that binder's local lookup hand
		// back this same proxy, so callers reach it without any IPC. Registering under "isms" lets
		// the service manager find it.
		ISms service = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[] {ISms.class},
				(o, m, args) -> m.getName().equals("asBinder") ? binder : m.getReturnType() == int.class ? (Object) 1
						: m.getReturnType() == boolean.class ? false : null);
		binder.attachInterface(service, ISms.class.getName());
		ShadowServiceManager.addBinderService("isms", ISms.class, service);
		// The last sent message is cleared so that each test starts with none; inviteChecks relies
		// on this for its assertNull.
		sms().clearLastSentTextMessageParams();
		// One member is expected: the logged-in user, alone in the circle.
		CurrentGroupActivity c = GroupJobsTest.currentGroup(1);
		c.findViewById(R.id.invite_layout).performClick();
		return follow(c);
	}

	private static void send(MessageInviteActivity a, String phone) {
		type(a, R.id.edt_content, phone);
		a.findViewById(R.id.send).performClick();
	}

	private static ShadowSmsManager sms() {
		// The shadow records the texts sent through the default SmsManager.
		return Shadows.shadowOf(SmsManager.getDefault());
	}

	/** Job 11.1: the invite text goes by SMS; once sent, the result screen shows success. */
	@Test
	public void inviteBySms() throws Exception {
		MessageInviteActivity a = invite();
		send(a, "13912345678");
		ShadowSmsManager.TextSmsParams p = sms().getLastSentTextMessageParams();
		assertEquals("13912345678", p.getDestinationAddress());
		// The text must match the sent_message_content string resource.
		assertEquals(a.getString(R.string.sent_message_content), p.getText());
		// Firing the captured sent intent with RESULT_OK plays the part of the radio's report.
		// Only after it is the result screen followed.
		p.getSentIntent().send(a, Activity.RESULT_OK, null);
		MessageInviteResultActivity r = follow(a);
		assertTrue(text(r, R.id.txt_result_content).contains("13912345678"));
	}

	/** Job 11.1 on Android 14 (which checks how receivers are registered) without service (result code 4): failure shown. */
	@Test
	public void inviteWithoutServiceReportsFailure() throws Exception {
		MessageInviteActivity a = invite();
		// The property is set only around the send, so only what the send registers is checked.
		// The finally block clears it even if the send throws.
		System.setProperty("robolectric.validateReceiverExportFlags", "true");
		try {
			send(a, "13912345678");
		} finally {
			System.clearProperty("robolectric.validateReceiverExportFlags");
		}
		// RESULT_ERROR_NO_SERVICE is the reported outcome; the result screen must then show the
		// failure title.
		sms().getLastSentTextMessageParams().getSentIntent().send(a, SmsManager.RESULT_ERROR_NO_SERVICE, null);
		MessageInviteResultActivity r = follow(a);
		assertEquals("邀请失败", text(r, R.id.txt_result));
	}

	/** 11.1 checks: a bad number, no SIM, and the number just invited are refused without an SMS. */
	@Test
	public void inviteChecks() throws Exception {
		MessageInviteActivity a = invite();
		// A five-digit number fails the phone number check.
		send(a, "12345");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		TelephonyManager tm = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
		Shadows.shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		send(a, "13912345678");
		assertEquals("请检查SIM是否可用", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt produced an SMS.
		assertNull(sms().getLastSentTextMessageParams());
		Shadows.shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		send(a, "13912345678");
		ShadowSmsManager.TextSmsParams sent = sms().getLastSentTextMessageParams();
		send(a, "13912345678");
		assertEquals("邀请的电话号不能重复", ShadowToast.getTextOfLatestToast());
		// assertSame proves that no new message was recorded, so the repeated number was blocked
		// before sending.
		assertSame(sent, sms().getLastSentTextMessageParams());
	}

	/** Job 11.2: the Me tab's share popup sends the app to a WeChat chat, and a download page to Moments. */
	@Test
	public void shareAppViaWeChat() throws Exception {
		UserPorfileActivity me = launch(UserPorfileActivity.class, new Intent());
		me.findViewById(R.id.share).performClick();
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The activity's private wxApi field is read by reflection so that each request passed to
		// it can be inspected through lastReq.
		WXAPIFactory.Api wx = ReflectionHelpers.getField(me, "wxApi");
		popup.findViewById(R.id.wechat_dh_layout).performClick();
		SendMessageToWX.Req chat = (SendMessageToWX.Req) wx.lastReq;
		// WXSceneSession marks a one-to-one chat, and WXSceneTimeline below marks Moments.
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertTrue(chat.message.mediaObject instanceof WXAppExtendObject);
		assertEquals(me.getString(R.string.share_title), chat.message.title);
		popup.findViewById(R.id.wechat_moment_layout).performClick();
		SendMessageToWX.Req moments = (SendMessageToWX.Req) wx.lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		assertEquals("http://share.example/download", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
		// The Moments share must carry a non-empty thumbnail.
		assertTrue(moments.message.thumbData.length > 0);
	}
}
