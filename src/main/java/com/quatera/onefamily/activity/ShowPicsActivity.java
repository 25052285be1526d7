/*
 * Gets one photo, either from the camera (intent extra flag 0 or absent) or from a gallery picker,
 * then decodes it at reduced size, shows it, and prepares a smaller JPEG copy. Results come back
 * in onActivityResult. A camera path comes from the file URI created before capture, and a gallery
 * path from a MediaStore query. Decoding, resizing and saving run through loadImage or
 * displayImage, then compressBitmap and saveBitmap, which share originalBitmap, thumbnail,
 * imagePath and savedPath. Any successful server reply posts message 100 to the handler.
 */
package com.quatera.onefamily.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.util.BitmapUtil;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.PrefKeys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowPicsActivity extends BaseActivity {

	/**
	 * These request codes tell camera results from gallery results in onActivityResult.
	 */
	public static final int REQUEST_CAPTURE = 181;
	public static final int REQUEST_PICK = 182;
	private static final int MAX_QUALITY = 100;
	/**
	 * Each retry in compressBitmap lowers JPEG quality by this many points from MAX_QUALITY.
	 */
	private static final int QUALITY_STEP = 10;
	public static final int KB_SIZE = 1024;
	Bitmap originalBitmap;
	Bitmap thumbnail;
	private Button commitButton;
	CheckBox selectCheckBox;
	TextView sizeText;

	Uri captureUri;
	private Uri pickedUri;
	private ImageView oldImage;
	private ImageView newImage;
	private RelativeLayout bottomLayout;

	/**
	 * The upper bound on either side after decoding. A larger bitmap is saved scaled down, and
	 * that copy's path replaces imagePath.
	 */
	private int maxHeight = 4096;
	private int maxWidth = 4096;

	/**
	 * Path of the image in use: the camera file, the MediaStore path of a picked image, or a
	 * scaled copy written by saveBitmap.
	 */
	String imagePath;
	String lastPath;
	/**
	 * Path of the file saved from the compressed preview in compressBitmap. It stays as before if
	 * that save throws, and it becomes null if the folder cannot be made.
	 */
	String savedPath;
	int sourceFlag;
	String savedUser;
	String savedSession;

	Handler handler = new ShowPicsUploadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_pics);
		// Both are null when nothing is stored under those keys.
		savedUser = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getString(PrefKeys.userId, null);
		savedSession = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getString(PrefKeys.userToken, null);
		initViews();
		initTitleBar();

		// A missing extra reads as 0, so the camera is the default source.
		sourceFlag = getIntent().getIntExtra("flag", 0);

		// camera
		if (sourceFlag == 0) {
			startCapture();
		}
		// gallery
		else {
			startPick();
		}
	}

	private void initViews() {
		oldImage = (ImageView) findViewById(R.id.old_img);
		newImage = (ImageView) findViewById(R.id.new_img);

		selectCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		selectCheckBox.setChecked(false);
		selectCheckBox
				.setOnCheckedChangeListener(new ShowPicsCheckedListener(this));

		sizeText = (TextView) findViewById(R.id.size);
		commitButton = (Button) findViewById(R.id.commit);
		commitButton.setOnClickListener(new ShowPicsUploadClickListener(this));
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left);
		ivBack.setOnClickListener(new ShowPicsCloseListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("照片预览");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void startCapture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureUri = createCaptureUri();
		if (captureUri != null) {
			// When no file can be named, the intent carries no output location and captureUri
			// stays null.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		}

		startActivityForResult(intent, REQUEST_CAPTURE);
	}

	private void startPick() {
		Intent intent = new Intent();
		// ACTION_GET_CONTENT with an image MIME type, wrapped in a chooser, lets the user pick
		// from any app that offers images.
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "选择图片"),
				REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.logString("if excute onActivityResult-------resultCode--" + resultCode);
		// finish() does not return, so the code below still runs after it.
		if (resultCode == RESULT_CANCELED) {
			this.finish();
		}
		DebugLog.logString("if excute onActivityResult-------data--" + data);
		bottomLayout.setVisibility(View.VISIBLE);
		switch (requestCode) {
		case REQUEST_CAPTURE:
			try {
				// The camera writes to captureUri, so that file's path becomes imagePath. Any
				// exception while decoding is only printed, and the previews then stay empty.
				if (!TextUtils.isEmpty(captureUri.getPath())) {
					imagePath = captureUri.getPath();
					loadImage(captureUri, null, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case REQUEST_PICK:
			if (data == null) {
				this.finish();
			} else {
				pickedUri = data.getData();
				// This can be null when the URI is not backed by MediaStore. The image is still
				// decoded from pickedUri itself.
				imagePath = getPathFromUri(pickedUri);

				DebugLog.logString("获得系统相片的文件绝对路径----" + imagePath);

				// On a first pick originalBitmap is still null, so this call takes the decoding
				// branch.
				displayImage(true, originalBitmap);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the same decode-and-preview steps as loadImage but reads from pickedUri. With a
	 * non-null bitmap it only switches which preview is visible. With isOldImage true, only the
	 * full image is left showing.
	 */
	void displayImage(boolean isOldImage, Bitmap initBitmap) {
		
		if (initBitmap != null) {
			if (isOldImage) {
				oldImage.setVisibility(View.VISIBLE);
				newImage.setVisibility(View.GONE);
			} else {
				newImage.setVisibility(View.VISIBLE);
				oldImage.setVisibility(View.GONE);
			}
		} else {
			ContentResolver cr = this.getContentResolver();
			try {
				InputStream stream = cr.openInputStream(pickedUri);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				// Asks the decoder to subsample each side by 3, which keeps full-size photos small
				// in memory.
				opts.inSampleSize = 3;
				originalBitmap = BitmapFactory.decodeStream(stream, null, opts);
				stream.close();
				DebugLog.logString("bitmap height is ---" + originalBitmap.getHeight());
				DebugLog.logString("bitmap width is ---" + originalBitmap.getWidth());
				// The check runs on the subsampled bitmap, so the source must have been far larger
				// than 4096 pixels on a side to get here.
				if (originalBitmap.getHeight() > maxHeight
						|| originalBitmap.getWidth() > maxWidth) {
					imagePath = saveBitmap(originalBitmap);
				}
				oldImage.setImageBitmap(originalBitmap);
				// 200 is the target size in KB for the preview. compressBitmap also saves this
				// preview and stores its path in savedPath.
				thumbnail = compressBitmap(originalBitmap, 200);
				newImage.setImageBitmap(thumbnail);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isOldImage) {
				newImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Decodes the given URI by the same rules as displayImage; with a non-null bitmap it only
	 * toggles the visible preview. Any exception is logged and skips the remaining steps.
	 */
	final void loadImage(Uri uri, Bitmap initBitmap, boolean isOldImage) {
		if (initBitmap != null) {
			if (isOldImage) {
				oldImage.setVisibility(View.VISIBLE);
				newImage.setVisibility(View.GONE);
			} else {
				newImage.setVisibility(View.VISIBLE);
				oldImage.setVisibility(View.GONE);
			}
		} else {
			try {
				ContentResolver cr = this.getContentResolver();
				try {
					InputStream stream = cr.openInputStream(uri);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					opts.inSampleSize = 3;
					originalBitmap = BitmapFactory.decodeStream(stream, null,
							opts);
					stream.close();
					DebugLog.logString("bitmap height is ---" + originalBitmap.getHeight());
					DebugLog.logString("bitmap width is ---" + originalBitmap.getWidth());
					if (originalBitmap.getHeight() > maxHeight
							|| originalBitmap.getWidth() > maxWidth) {
						imagePath = saveBitmap(originalBitmap);
					}
					oldImage.setImageBitmap(originalBitmap);
					thumbnail = compressBitmap(originalBitmap, 200);
					newImage.setImageBitmap(thumbnail);
					if (isOldImage) {
						newImage.setVisibility(View.GONE);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				DebugLog.logString(e.getMessage());
			}
		}
	}

	/***
	 * 从URI获取绝对路径
	 */
	private String getPathFromUri(Uri uri) {
		// Reads the DATA column, so this only works for URIs backed by MediaStore; a document or
		// cloud provider gives no cursor or no such column, and then no path. The cursor is
		// managed by the activity and is not closed here.
		Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
			return null;
		}
		int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(columnIndex);
	}

	/***
	 * 压缩图片
	 */
	private Bitmap compressBitmap(Bitmap image, int kb) {
		int cur = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, MAX_QUALITY, baos);
		if (kb != 0) {
			// Retries happen only when the full-quality encoding is over kb kilobytes; a kb of 0
			// skips the limit entirely.
			if ((kb * KB_SIZE) < baos.toByteArray().length) {
				do {
					// For kb 200 the limit is 204800 bytes. The qualities tried are 100, 90, 80,
					// 70, 60, 50 and 40, stopping at the first that fits or after the seventh try,
					// so the result can still be over the limit.
					int quality = MAX_QUALITY - (cur * QUALITY_STEP);
					baos = new ByteArrayOutputStream();
					image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
					DebugLog.logString("cur  is -----" + quality + "------size is ---" + (baos.toByteArray().length / KB_SIZE) + "kb");
					cur++;
					if ((kb * KB_SIZE) >= baos.toByteArray().length
							|| cur >= 7) {
						break;
					}
				} while (true);
			}
		}
		DebugLog.logString("bitmap size is -----" + (baos.toByteArray().length / KB_SIZE) + "kb");
		// The preview is decoded back from the last encoding, so it shows the JPEG loss at the
		// quality that was chosen.
		Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);

		try {
			// A failed save is only printed and leaves savedPath unchanged; the bitmap is still
			// returned.
			savedPath = saveBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/***
	 * 保存图片
	 */
	public String saveBitmap(Bitmap bitmap) throws Exception {
		// Saved copies go under Quatera/CPics on external storage, apart from camera captures in
		// Quatera/Pics. Null is returned if the folder cannot be made.
		String savePath = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + "Quatera" + File.separator + "CPics";
		File direc = new File(savePath);
		if (!direc.exists()) {
			if (!direc.mkdirs()) {
				return null;
			}
		}

		if (bitmap.getHeight() > maxHeight || bitmap.getWidth() > maxWidth) {
			DebugLog.logString("bitmap height is ---" + bitmap.getHeight());
			DebugLog.logString("bitmap width is ---" + bitmap.getWidth());
			// The scale ratio is the larger of height/maxHeight and width/maxWidth. A 5000 by 3000
			// bitmap gives 1.22 and 0.73, so the factor passed on is 1/1.22, about 0.82.
			float fdiv = Float.valueOf(bitmap.getHeight())
					/ Float.valueOf(maxHeight);
			float sdiv = Float.valueOf(bitmap.getWidth())
					/ Float.valueOf(maxWidth);
			float div = fdiv > sdiv ? fdiv : sdiv;
			Bitmap scaled = BitmapUtil.scale(bitmap, 1 / div);
			// The caller's bitmap is left as it is: the callers go on to show and compress it.
			bitmap = scaled;
		}
		// File names have one-second resolution, so two saves within the same second write to the
		// same path.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		String imgname = direc.getPath() + File.separator + "IMG_" + timeStamp
				+ ".jpg";

		File file = new File(imgname);
		FileOutputStream fileoutputstream = new FileOutputStream(file);
		// This encoding uses quality 100, so the file's size is not bound by compressBitmap's kb
		// limit.
		bitmap.compress(Bitmap.CompressFormat.JPEG, MAX_QUALITY, fileoutputstream);
		fileoutputstream.flush();
		fileoutputstream.close();
		return file.getPath();
	}

	public String getTimestamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		// Every successful reply posts message 100, whichever request it answers.
		if (resultCode == 0) {
			handler.sendEmptyMessage(100);
		}
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
	}

	private Uri createCaptureUri() {
		// No file when external storage is not mounted: then no uri, and the camera gets no output.
		File file = createCaptureFile();
		return file == null ? null : Uri.fromFile(file);
	}

	private File createCaptureFile() {
		File photoFile = null;
		// Returns null when storage is not mounted or the directory cannot be created. The file
		// itself is only named here, not created.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = null;
			try {
				String path = Environment.getExternalStorageDirectory()
						+ File.separator + "Quatera" + File.separator
						+ "Pics";
				dir = new File(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (dir.exists() || dir.mkdirs()) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String timeStamp = sdf.format(new Date());
				String imgname = dir.getPath() + File.separator + "IMG_"
						+ timeStamp + ".jpg";
				photoFile = new File(imgname);
			}
		}

		return photoFile;
	}

	public Bitmap decodeFile(String filePath) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(new FileInputStream(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Bitmap decodeBytes(byte[] data, BitmapFactory.Options opts) {
		Bitmap bitmap = null;
		// Null data gives a null bitmap, and null opts decodes with default options.
		if (data != null) {
			if (opts != null) {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
						opts);
			} else {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		return bitmap;
	}

	public byte[] readStreamToBytes(InputStream in) throws Exception {
		int len = 0;
		int buffersize = 1024;
		byte[] buffer = new byte[buffersize];

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Reads in 1 KB chunks until end of stream, then closes both streams, so the caller's
		// stream cannot be used afterwards.
		while ((len = in.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		bout.close();
		in.close();

		return bout.toByteArray();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (originalBitmap != null) {
			originalBitmap.recycle();
		}

		if (thumbnail != null) {
			thumbnail.recycle();
		}
	}

}
