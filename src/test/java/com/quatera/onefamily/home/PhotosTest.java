package com.quatera.onefamily.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;
import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.MainNewActivity;
import com.quatera.onefamily.activity.PhotosAllActivity;
import com.quatera.onefamily.activity.PictureViewActivity;
import com.quatera.onefamily.activity.ShowPicsActivity;
import com.quatera.onefamily.widget.gridview.PicGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Jobs 8.1-8.3: the family album, its full-screen viewer and uploading a photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	/**
	 * A blank RGB image encoded as "png" or "jpg"; only its size and format matter.
	 */
	static byte[] picture(int w, int h, String type) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), type, out);
		return out.toByteArray();
	}

	/** A photo of 64x48 px that the user sends, as the app's preview screen would. */
	static void upload(String[] user) throws Exception {
		// user[1] is the user id and user[0] the session token.
		TestSupport.postFile("uploadHomePhoto", "photo", picture(64, 48, "png"), "user", user[1], "session", user[0]);
	}

	/** Touches the view at x = from, moves to x = to within 60 ms (no move when they are equal: a tap) and lifts. */
	static void touch(View v, float from, float to) {
		// Worked example for touch(v, 300, 20): DOWN at 300 (t), MOVE at 206.7 (t+20) and 113.3
		// (t+40), UP at 20 (t+60). y stays 10.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
		// Two moves at thirds of the way. When from equals to, none are sent, so the view sees a
		// tap.
		for (int i = 1; from != to && i < 3; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 3, 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, 10, 0));
	}

	/** Job 8.1: the home photo flipper opens the album, whose cell shows the uploaded picture. */
	@Test
	public void albumShowsUploadedPicture() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		upload(me);
		MainNewActivity home = TestSupport.launch(MainNewActivity.class, new Intent());
		View flipper = home.findViewById(R.id.flipper);
		// One child means the one uploaded photo is in the flipper.
		TestSupport.waitFor(() -> ((ViewGroup) flipper).getChildCount() == 1);
		touch(flipper, 10, 10);
		PhotosAllActivity album = TestSupport.follow(home);
		assertEquals("咱家相册", ((TextView) album.findViewById(R.id.title)).getText().toString());
		GridView grid = album.findViewById(R.id.gridView);
		// Two cells: the "+" at position 0 and the photo at 1.
		TestSupport.waitFor(() -> grid.getChildCount() == 2);
		ImageView cell = grid.getChildAt(1).findViewById(R.id.gallery_item_imageView);
		TestSupport.waitFor(() -> cell.getDrawable() instanceof RoundedDrawable); // loaded off the main thread
		Drawable shown = cell.getDrawable();
		// Reads the private field of the library's drawable by reflection. A size of 64x48 means
		// the cell got the picture at its full uploaded size.
		Field picture = RoundedDrawable.class.getDeclaredField("mBitmapRect"); // what the displayer drew from
		picture.setAccessible(true);
		assertEquals(64, ((RectF) picture.get(shown)).width(), 0);
		assertEquals(48, ((RectF) picture.get(shown)).height(), 0);
	}

	/** Job 8.2: a photo opens full screen with its sender; a fling pages to the next photo and its sender. */
	@Test
	public void viewerPagesThroughAlbum() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		String[] mum = TestSupport.member(me[3], "妈妈");
		upload(me);
		upload(mum);
		PhotosAllActivity album = TestSupport.launch(PhotosAllActivity.class, new Intent());
		GridView grid = album.findViewById(R.id.gridView);
		// Three cells: "+", then the two photos.
		TestSupport.waitFor(() -> grid.getChildCount() == 3);
		// Position 1 shows 妈妈, who uploaded last, so the newest photo comes first.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		PictureViewActivity viewer = TestSupport.follow(album);
		TextView name = viewer.findViewById(R.id.name);
		TestSupport.waitFor(() -> name.getText().toString().equals("妈妈"));
		PicGallery gallery = viewer.findViewById(R.id.pic_gallery);
		// A quick leftward swipe of 280 px pages to the next photo.
		touch(gallery, 300, 20);
		// The gallery's scroll reposts itself at once; play it as display frames 16 ms apart.
		ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
		// At most 200 frames, about 3.2 s of clock. One task per frame lets time pass between
		// reposts, which draining the looper at once would not.
		for (int i = 0; i < 200 && !name.getText().toString().equals(me[2]); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			if (!looper.isIdle()) {
				looper.runOneTask();
			}
		}
		assertEquals(me[2], name.getText().toString());
		assertEquals(1, gallery.getSelectedItemPosition());
	}

	/** Job 8.3: "+" then the camera; the preview uploads the photo, which the album then lists. */
	@Test
	public void uploadPhotoFromCamera() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		// With storage mounted, the camera intent names a file to write, which this test fills
		// below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<PhotosAllActivity> c = Robolectric.buildActivity(PhotosAllActivity.class, new Intent()).setup();
		GridView grid = c.get().findViewById(R.id.gridView);
		// Only the "+" cell: no photos yet.
		TestSupport.waitFor(() -> grid.getChildCount() == 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Item 0 of the source dialog is the camera.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShowPicsActivity preview = TestSupport.follow(c.get());
		// The preview starts the camera by itself when it opens.
		Intent camera = Shadows.shadowOf(preview).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a real JPEG where the camera would, since the preview reads the photo from that
		// path.
		try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
			f.write(picture(120, 90, "jpg"));
		}
		Shadows.shadowOf(preview).receiveResult(camera, Activity.RESULT_OK, null);
		preview.findViewById(R.id.commit).performClick();
		TestSupport.waitForToast("发送成功");
		assertTrue(preview.isFinishing());
		// The server lists exactly this one photo.
		assertEquals(1, TestSupport.post("getAlbumList", "token", me[0], "groupId", me[3]).getJSONArray("data").length());
		// The album reloads its list when it comes back to the foreground.
		c.pause().resume();
		TestSupport.waitFor(() -> grid.getChildCount() == 2);
	}

	/** Job 8.1 scrolled: each cell the grid reuses shows only what its place holds, the "+" or a photo. */
	@Test
	public void reusedAlbumCellsShowTheirOwnPlace() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		// 24 photos plus the "+" make 25 cells, enough to scroll four rows away and back.
		for (int i = 0; i < 24; i++) {
			upload(me);
		}
		PhotosAllActivity album = TestSupport.launch(PhotosAllActivity.class, new Intent());
		GridView grid = album.findViewById(R.id.gridView);
		TestSupport.waitFor(() -> grid.getChildCount() > 3);
		for (int row = 0; row < 4; row++) {
			// The first cell's height stands for a row's height.
			grid.scrollListBy(grid.getChildAt(0).getHeight()); // a row at a time: the "+" cell comes back as a photo
		}
		for (int i = 0; i < grid.getChildCount(); i++) {
			// After the "+" scrolls off, no reused cell may still carry a background.
			assertNull(grid.getChildAt(i).getBackground());
		}
		for (int row = 0; row < 4; row++) {
			grid.scrollListBy(-grid.getChildAt(0).getHeight()); // and a photo cell comes back as the "+"
		}
		assertEquals(0, grid.getFirstVisiblePosition());
		// Back at the top, cell 0 is the "+" again and must show no photo left over from reuse.
		assertNull(((ImageView) grid.getChildAt(0)).getDrawable());
	}

	/** Job 8.3 from the album through a document provider (no file path), a picture still over 4096 px at a third: it is sent. */
	@Test
	public void uploadLargePictureFromDocumentPicker() throws Exception {
		TestSupport.loggedInWithGroup();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With flag 1, the preview opens the picker instead of the camera.
		ShowPicsActivity preview = TestSupport.launch(ShowPicsActivity.class, new Intent().putExtra("flag", 1));
		Intent chooser = Shadows.shadowOf(preview).getNextStartedActivityForResult().intent;
		// A document URI has no file path, so the picture can only be read through the content
		// resolver.
		Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		File photo = File.createTempFile("picked", ".png");
		// 12600 px wide: a third is still 4200 px, over 4096.
		Files.write(photo.toPath(), picture(12600, 30, "png"));
		// The supplier opens a fresh stream each time the picture is opened, so more than one read
		// works.
		Shadows.shadowOf(preview.getContentResolver()).registerInputStreamSupplier(picked, () -> {
			try {
				return new ParcelFileDescriptor.AutoCloseInputStream(ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY));
			} catch (FileNotFoundException e) {
				// The supplier cannot throw the checked exception, so it is wrapped.
				throw new UncheckedIOException(e);
			}
		});
		Shadows.shadowOf(preview).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		// The preview shows the picture itself, one the screen can still draw (not recycled).
		assertFalse(((BitmapDrawable) ((ImageView) preview.findViewById(R.id.old_img)).getDrawable()).getBitmap().isRecycled());
		preview.findViewById(R.id.commit).performClick();
		TestSupport.waitForToast("发送成功");
	}

	/** Job 8.3 with no storage mounted: the camera still opens, with no file named for it to write. */
	@Test
	public void cameraWithoutStorage() throws Exception {
		TestSupport.loggedInWithGroup();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ShowPicsActivity preview = TestSupport.launch(ShowPicsActivity.class, new Intent());
		Intent camera = Shadows.shadowOf(preview).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// No output extra means no file is named for the camera to write.
		assertFalse(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
	}
}
