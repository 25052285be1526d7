package com.quatera.onefamily.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.ModifyUserPorfileActivity;
import com.quatera.onefamily.activity.UserFankuiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The input checks of the profile editor (9.2) and the feedback page (9.5): each refuses before sending. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.loggedInWithGroup();
	}

	void saveName(String name, String toast) {
		Activity edit = TestSupport.launch(ModifyUserPorfileActivity.class, new Intent().putExtra("name", "老王"));
		((TextView) edit.findViewById(R.id.name)).setText(name);
		edit.findViewById(R.id.next).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	void sendFeedback(String text, String phone, String toast) {
		Activity feedback = TestSupport.launch(UserFankuiActivity.class, new Intent());
		((TextView) feedback.findViewById(R.id.edt)).setText(text);
		((TextView) feedback.findViewById(R.id.phone)).setText(phone);
		feedback.findViewById(R.id.btn_commit).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void emptyNicknameIsRefused() {
		saveName("", "请输入昵称");
	}

	@Test
	public void nicknameOverSixCharactersIsRefused() {
		saveName("abcdefg", "昵称不得超过6个汉字");
	}

	@Test
	public void blankFeedbackIsRefused() {
		sendFeedback("   ", "", "请输入要反馈的内容");
	}

	@Test
	public void feedbackWithBadPhoneIsRefused() {
		sendFeedback("希望增加日历", "12345", "请输入正确的手机号");
	}

	/** The phone is optional: submit is on with no number or a valid one, off while the number is wrong. */
	@Test
	public void submitFollowsOptionalPhone() {
		Activity feedback = TestSupport.launch(UserFankuiActivity.class, new Intent());
		TextView phone = feedback.findViewById(R.id.phone);
		View submit = feedback.findViewById(R.id.btn_commit);
		phone.setText("12345");
		assertFalse(submit.isEnabled());
		phone.setText("");
		assertTrue(submit.isEnabled());
		phone.setText("13812345678");
		assertTrue(submit.isEnabled());
	}
}
