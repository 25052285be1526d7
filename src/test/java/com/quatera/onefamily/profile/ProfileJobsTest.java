package com.quatera.onefamily.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.AboutUsAcitivity;
import com.quatera.onefamily.activity.ClipingForHeadActivity;
import com.quatera.onefamily.activity.HelpActivity;
import com.quatera.onefamily.activity.HelpDetailActivity;
import com.quatera.onefamily.activity.ModifyUserPorfileActivity;
import com.quatera.onefamily.activity.SetNotifyActivity;
import com.quatera.onefamily.activity.SettingNewActivity;
import com.quatera.onefamily.activity.UserFankuiActivity;
import com.quatera.onefamily.activity.UserPorfileActivity;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Jobs 9.1-9.8 (profile and settings, the MT›Me tab). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
	String[] me;

	@Before
	public void setUp() throws Exception {
		// Each test starts logged in, with a group.
		me = TestSupport.loggedInWithGroup();
		ModifyUserPorfileActivity.tempPhotoPath = null; // as in a new process: no avatar cropped yet
		// Baseline profile: 老王, sex "0", decade 1960. editProfile changes it from here.
		TestSupport.post("updateUserProfile", "token", me[0], "name", "老王", "sex", "0", "decade", "1960");
	}

	/** A field of the server replacement, or of one of its users when a user id is given. */
	static Object server(String userId, String name) {
		try {
			// With a user id, it first takes the server's "users" map, then reads the named field
			// from that user.
			Object o = userId == null ? TestSupport.server() : ((Map<?, ?>) server(null, "users")).get(userId);
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			// A wrong field name fails the test instead of returning null.
			throw new AssertionError(e);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The me tab as the tab host starts it, once the profile has come. */
	static UserPorfileActivity meTab() throws Exception {
		UserPorfileActivity tab = TestSupport.launch(UserPorfileActivity.class, new Intent());
		// A non-empty name means the profile has arrived.
		TestSupport.waitFor(() -> text(tab, R.id.name).length() > 0);
		return tab;
	}

	/** The profile editor, opened by "编辑资料". */
	static ActivityController<ModifyUserPorfileActivity> editor() throws Exception {
		UserPorfileActivity tab = meTab();
		tab.findViewById(R.id.btn).performClick();
		// Builds the editor from the exact intent the tab started.
		return Robolectric.buildActivity(ModifyUserPorfileActivity.class, TestSupport.nextStarted(tab)).setup();
	}

	/** Opens the settings from the me tab, then the settings row with this id; returns the intent it starts. */
	static Intent setting(int row) throws Exception {
		UserPorfileActivity tab = meTab();
		tab.findViewById(R.id.set).performClick();
		SettingNewActivity settings = TestSupport.launch(SettingNewActivity.class, TestSupport.nextStarted(tab));
		settings.findViewById(row).performClick();
		return TestSupport.nextStarted(settings);
	}

	/** Job 9.1: the me tab shows my name and my online state. */
	@Test
	public void viewProfile() throws Exception {
		UserPorfileActivity tab = meTab();
		assertEquals("老王", text(tab, R.id.name));
		assertEquals(R.drawable.self_online,
				Shadows.shadowOf(((ImageView) tab.findViewById(R.id.tx)).getDrawable()).getCreatedFromResId());
	}

	/** Job 9.2: the editor starts from my name; a new name, the gender switch and the decade wheel are saved. */
	@Test
	public void editProfile() throws Exception {
		ModifyUserPorfileActivity edit = editor().get();
		assertEquals("老王", text(edit, R.id.name));
		((TextView) edit.findViewById(R.id.name)).setText("小明");
		// This switch sets sex to "1".
		edit.findViewById(R.id.nv).performClick();
		View wheel = edit.findViewById(R.id.wheel);
		// An upward drag of a fifth of the wheel's height. The test expects it to land on 1990,
		// three decades after 1960.
		TestSupport.drag(wheel, -wheel.getHeight() / 5f);
		edit.findViewById(R.id.next).performClick();
		TestSupport.waitFor(edit::isFinishing);
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		assertEquals("小明", server(me[1], "name"));
		assertEquals("1", server(me[1], "sex"));
		assertEquals("1990", server(me[1], "decade"));
	}

	/** Job 9.3: a camera photo is framed on the crop page; its square is saved and sent as my avatar. */
	@Test
	public void changeAvatar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<ModifyUserPorfileActivity> edit = editor();
		ClipingForHeadActivity clip = cropPage(edit, 0);
		Intent camera = Shadows.shadowOf(clip).getNextStartedActivityForResult().intent;
		// 400x300 is not square, so a square result shows the crop was applied.
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Shadows.shadowOf(clip).receiveResult(camera, Activity.RESULT_OK, null);
		// Confirming the crop saves the square to tempPhotoPath and closes the page.
		clip.findViewById(R.id.right).performClick();
		assertTrue(clip.isFinishing());
		File saved = new File(ModifyUserPorfileActivity.tempPhotoPath);
		Bitmap square = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(square.getWidth(), square.getHeight());
		// The editor picks up the new avatar when it resumes.
		edit.pause().resume();
		edit.get().findViewById(R.id.next).performClick();
		TestSupport.waitFor(edit.get()::isFinishing);
		// The server's "bg" holds the address of the uploaded avatar. Its bytes must equal the
		// saved file's.
		try (InputStream in = new URL((String) server(me[1], "bg")).openStream()) {
			assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
		}
	}

	/** Job 9.3 from the album through a document provider (no file path): the picture is framed and its square saved. */
	@Test
	public void changeAvatarFromDocumentPicker() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<ModifyUserPorfileActivity> edit = editor();
		ClipingForHeadActivity clip = cropPage(edit, 1);
		Intent chooser = Shadows.shadowOf(clip).getNextStartedActivityForResult().intent;
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		File file = File.createTempFile("picked", ".jpg");
		Files.write(file.toPath(), photo.toByteArray());
		Shadows.shadowOf(clip.getContentResolver()).registerInputStream(picked, new ParcelFileDescriptor.AutoCloseInputStream(
				ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)));
		Shadows.shadowOf(clip).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		clip.findViewById(R.id.right).performClick();
		assertTrue(clip.isFinishing());
		Bitmap square = BitmapFactory.decodeFile(ModifyUserPorfileActivity.tempPhotoPath);
		assertEquals(square.getWidth(), square.getHeight());
	}

	/** Taps my avatar on the editor, picks the source (0: camera, 1: album) and opens the crop page it starts. */
	private static ClipingForHeadActivity cropPage(ActivityController<ModifyUserPorfileActivity> edit, int source)
			throws Exception {
		edit.get().findViewById(R.id.modify_tx).performClick();
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		return TestSupport.launch(ClipingForHeadActivity.class, TestSupport.nextStarted(edit.get()));
	}

	/** Job 9.4: the alert switches show my saved push settings; leaving the page saves the changed ones. */
	@Test
	public void pushPreferences() throws Exception {
		// showDetail "0" should show as an unchecked switch. soundStatus "1" is turned off by the
		// click below.
		TestSupport.post("setUserPushConfig", "token", me[0], "pushStatus", "1", "showDetail", "0", "soundStatus", "1",
				"shockStatus", "1");
		ActivityController<SetNotifyActivity> notify = Robolectric.buildActivity(SetNotifyActivity.class,
				setting(R.id.notify)).setup();
		CompoundButton detail = notify.get().findViewById(R.id.toggleButton2);
		// Waits until the saved settings have been loaded into the switches.
		TestSupport.waitFor(() -> !detail.isChecked());
		notify.get().findViewById(R.id.toggleButton3).performClick();
		// Pausing counts as leaving the page, which sends the changes.
		notify.pause();
		TestSupport.waitFor(() -> "0".equals(((Map<?, ?>) server(me[1], "push")).get("soundStatus")));
		Context app = RuntimeEnvironment.getApplication();
		// The default true makes a missing key fail the wait.
		TestSupport.waitFor(() -> !app.getSharedPreferences(PrefKeys.spFileName, 0).getBoolean(PrefKeys.pushSound, true));
		// The untouched detail setting is also stored locally, as the server's "0".
		assertFalse(app.getSharedPreferences(PrefKeys.spFileName, 0).getBoolean(PrefKeys.pushDetail, true));
	}

	/** Job 9.5: feedback with a phone number is sent and the page closes. */
	@Test
	public void sendFeedback() throws Exception {
		UserFankuiActivity feedback = TestSupport.launch(UserFankuiActivity.class, setting(R.id.faq));
		((TextView) feedback.findViewById(R.id.edt)).setText("希望增加日历");
		((TextView) feedback.findViewById(R.id.phone)).setText("13812345678");
		feedback.findViewById(R.id.btn_commit).performClick();
		TestSupport.waitFor(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		List<?> sent = (List<?>) server(null, "feedback");
		// Feedback is stored as [user id, text, phone]. The latest entry is checked.
		assertArrayEquals(new String[] {me[1], "希望增加日历", "13812345678"}, (String[]) sent.get(sent.size() - 1));
	}

	/** Job 9.6: a help topic lists its questions; opening one closes the other. */
	@Test
	public void helpPerTopic() throws Exception {
		HelpActivity help = TestSupport.launch(HelpActivity.class, setting(R.id.help));
		help.findViewById(R.id.wish_layout).performClick();
		HelpDetailActivity detail = TestSupport.launch(HelpDetailActivity.class, TestSupport.nextStarted(help));
		ExpandableListView list = detail.findViewById(R.id.expandableListView1);
		// Two collapsed topics.
		TestSupport.waitFor(() -> list.getChildCount() == 2);
		assertEquals("怎样放飞心愿？", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Three rows: two topics and the opened answer.
		TestSupport.waitFor(() -> list.getChildCount() == 3);
		assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString().startsWith("在心愿页"));
		// Topic 1 is now at row 2, below the opened answer.
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(1));
	}

	/** Job 9.7: about shows the app's version name. */
	@Test
	public void aboutShowsVersion() throws Exception {
		AboutUsAcitivity about = TestSupport.launch(AboutUsAcitivity.class, setting(R.id.about_us));
		// The version name, not the version code.
		assertEquals("1.0", text(about, R.id.version_code));
	}

	/** Job 9.8: rating opens the app's page in the market. */
	@Test
	public void rateTheApp() throws Exception {
		Intent market = setting(R.id.df);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.quatera.onefamily", market.getDataString());
	}

	/** Job 9.8 on a phone with no market app: rating says so and the settings stay open. */
	@Test
	public void rateWithoutMarket() throws Exception {
		UserPorfileActivity tab = meTab();
		tab.findViewById(R.id.set).performClick();
		SettingNewActivity settings = TestSupport.launch(SettingNewActivity.class, TestSupport.nextStarted(tab));
		// With this on, starting an activity that no app handles throws, as on a phone without a
		// market.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		settings.findViewById(R.id.df).performClick();
		assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.isFinishing());
	}
}
