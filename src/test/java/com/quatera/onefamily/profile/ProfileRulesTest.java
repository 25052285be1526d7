/*
 * Drives the profile editor and feedback screens under Robolectric by typing into their fields and
 * clicking their buttons, then checks the latest toast and that the screen stayed open. It also
 * calls the bitmap, file and text helpers directly with edge inputs. The two form helpers launch a
 * fresh activity on every call, so tests share no screen. The bitmap and file tests write under
 * the application's cache and app folders. In fileHelpers the steps depend on each other: a.jpg,
 * committed first, is the file encoded at the end.
 */
package com.quatera.onefamily.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.ModifyUserPorfileActivity;
import com.quatera.onefamily.activity.UserFankuiActivity;
import com.quatera.onefamily.util.BitmapUtils;
import com.quatera.onefamily.util.DeviceUtil;
import com.quatera.onefamily.util.FileAccessor;
import com.quatera.onefamily.util.FileUtils;
import com.quatera.onefamily.util.StringUtils;
import com.quatera.onefamily.util.TextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The input checks of the profile editor (9.2) and the feedback page (9.5): each refuses before sending. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.loggedInWithGroup();
	}

	/**
	 * Launches the editor already holding a name, replaces it with the given one and saves. A
	 * refused save must show the given toast and leave the screen open, which is how the test
	 * tells that nothing was sent.
	 */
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
		// Seven Latin letters, one more than the six the rule allows.
		saveName("abcdefg", "昵称不得超过6个汉字");
	}

	@Test
	public void blankFeedbackIsRefused() {
		// Only spaces counts as no content. The empty phone is allowed, so the content rule is the
		// one that fires.
		sendFeedback("   ", "", "请输入要反馈的内容");
	}

	@Test
	public void feedbackWithBadPhoneIsRefused() {
		// Valid content with five digits as the phone, so only the phone check can refuse.
		sendFeedback("希望增加日历", "12345", "请输入正确的手机号");
	}

	/** The bitmap helpers of the avatar (9.3): Base64 text, a small photo left usable, an unreachable size, a failed save. */
	@Test
	public void bitmapHelpers() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// The Base64 text, decoded with default flags, must give back exactly the JPEG bytes of
		// the same bitmap.
		assertArrayEquals(BitmapUtils.bitmapToJpegBytes(photo), Base64.decode(BitmapUtils.encodeBitmap(photo), 0));
		byte[] jpeg = BitmapUtils.bitmapToJpegBytes(photo);
		// Compressing a bitmap decoded from that JPEG must leave it unrecycled so the caller can
		// still use it; at 400 by 300 it is already inside the 800 by 800 bounds.
		Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		DeviceUtil.compressBitmap(decoded, 800, 800, 0);
		assertFalse(decoded.isRecycled());
		// With these arguments the helper must still write a file and return its path.
		String path = BitmapUtils.compressAndSaveBitmap(photo, 1, 90, 5, dir.getPath(), "tiny.jpg");
		assertTrue(new File(path).isFile());
		// A plain file stands where the target folder should be, so a.jpg cannot be created under
		// it. saveBitmap must report that as null instead of throwing.
		File blocked = new File(dir, "blocked");
		blocked.createNewFile();
		assertNull(BitmapUtils.saveBitmap(photo, blocked.getPath(), "a.jpg"));
	}

	/** The file helpers under the app folder: a temp file committed or removed, a broken copy reported, no file left open. */
	@Test
	public void fileHelpers() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		FileAccessor files = new FileAccessor(app);
		files.initDirs(app);
		// The try block closes the stream before commitTmpFile runs, so the committed a.jpg
		// reports a length of 1 for the single byte written.
		try (OutputStream out = files.openOutputStream("a.tmp", false)) {
			out.write(7);
		}
		assertTrue(files.commitTmpFile("a.jpg"));
		assertEquals(1, files.getFileLength("a.jpg"));
		files.openOutputStream("b.tmp", false).close();
		// removeTmpFile is given the final name b.jpg and must delete the matching b.tmp, as the
		// next line checks.
		assertTrue(files.removeTmpFile("b.jpg"));
		assertFalse(new File(files.getRootDir(), "b.tmp").exists());
		// Serves the first read from 4096 zero bytes and throws on every later one, like a
		// connection dropped mid-download. writeStreamToFile must pass that IOException on.
		InputStream cut = new FilterInputStream(new ByteArrayInputStream(new byte[4096])) {
			int reads;

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				if (reads++ > 0) {
					throw new IOException("connection reset");
				}
				return super.read(b, off, len);
			}
		};
		assertThrows(IOException.class, () -> files.writeStreamToFile(cut, files.getRootDir() + "c.jpg"));
		// Counts the process's open descriptors before the loop. If each encode left its file
		// open, 100 calls would add about 100 descriptors and break the bound of 50 below.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 100; i++) {
			// a.jpg holds the single byte 7, whose Base64 form is Bw==.
			assertEquals("Bw==", FileUtils.encodeFileBase64(files.getRootDir() + "a.jpg"));
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 50);
	}

	/** The text helpers: UTF-8 URL escapes, a URL without a path, an unclosed tag, spaced values, the remind end time. */
	@Test
	public void textHelpers() {
		// é is the UTF-8 bytes C3 A9 and 家 is E5 AE B6. The space becomes %20, not +, and the dot
		// becomes %2E.
		assertEquals("%C3%A9%E5%AE%B6a%20b%2Ec", StringUtils.urlEncode("\u00e9家a b.c"));
		assertEquals("", TextUtil.getUrlPath("http://example.com"));
		// The scheme of the first URL is kept, and its host is replaced by the given address and
		// port.
		assertEquals("http://127.0.0.1:8080", TextUtil.buildUrl("http://example.com", "127.0.0.1:8080"));
		// With no closing tag, the input comes back whole.
		assertEquals("<b>bold", TextUtil.substringBetween("<b>bold", "<b>", "</b>"));
		// The spaces around the equals sign and the comma, and the quotes around the value, are
		// dropped.
		assertEquals("1", StringUtils.parseKeyValueMap("a= \"1\" , b=\"2\"").get("a"));
		// A one-day span ends tomorrow at a time with one or two hour digits and two minute
		// digits.
		assertTrue(TextUtil.buildRemindText("1天").toString().matches("预计明日 \\d{1,2}:\\d{2} 结束"));
	}

	/** The phone is optional: submit is on with no number or a valid one, off while the number is wrong. */
	@Test
	public void submitFollowsOptionalPhone() {
		Activity feedback = TestSupport.launch(UserFankuiActivity.class, new Intent());
		TextView phone = feedback.findViewById(R.id.phone);
		View submit = feedback.findViewById(R.id.btn_commit);
		// Each change of the phone text re-decides whether submit is enabled, so these steps check
		// a wrong, an empty and a valid number in turn.
		phone.setText("12345");
		assertFalse(submit.isEnabled());
		phone.setText("");
		assertTrue(submit.isEnabled());
		phone.setText("13812345678");
		assertTrue(submit.isEnabled());
	}
}
