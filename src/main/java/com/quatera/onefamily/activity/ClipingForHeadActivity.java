/*
 * Gets a photo for a head image and shows it in a ClipImageView for cropping. onCreate reads the
 * path, name and flag extras, then starts the camera for flag 0 or a gallery chooser for any other
 * value. onActivityResult loads the returned image through the content resolver into the clip
 * view. A camera shot is pointed at a timestamped file on external storage, so its URI is known
 * before the capture starts. The header's right button is wired to a confirm listener and its left
 * button to a back listener.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.widget.Clip.ClipImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**从相机或相册获取照片并显示在裁剪控件中。
 * <ul><li>{@link ClipImageView} 裁剪控件
 * 	<li>activity_cliping_for_head.xml 裁剪活动图片
 * </ul>
 */
public class ClipingForHeadActivity extends BaseActivity {
	
	ClipImageView clipImageView;//裁剪控件

	Bitmap previewBitmap;

	String path;//图片路径

	String fileName;//图片名称
	
	/**
	 * Request codes that onActivityResult uses to tell camera results from gallery results.
	 */
	public static final int REQUEST_GALLERY = 182;//相册选择请求代码
	
	public static final int REQUEST_CAMERA = 181;//照相机请求代码
	
	private Uri imageUri;//图片保存路径
	
	private String picturePath;//图片路径
	
	private int flag;//标志 0--为相机  1--相册
	
	private Bitmap bitmap;//图片
	/**获取路径等近一步接收，进行裁剪视图初始化*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cliping_for_head);
		// The clip view is looked up before the camera or gallery is started, so it exists when a
		// result arrives.
		initCropView();//进行裁剪处理
		initHeader();//裁剪页打标题
		//接受传入图片的地址，名字，标记
		path = getIntent().getStringExtra("path");
		fileName = getIntent().getStringExtra("name");
		// A missing flag defaults to 0, the camera; any other value, for example 1, opens the
		// gallery.
		flag = getIntent().getIntExtra("flag", 0);
		
		//根据标记开启相应的获取图片
		if(flag == 0){//相机
			openCamera();
		}else{//相册
			openGallery();
		}
	}

	/**
	 * 重载生命周期方法，每次返回当前的Activity刷新信息
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**初始化裁剪控件*/
	private void initCropView() {
		clipImageView = (ClipImageView) findViewById(R.id.src_pic);
	}
	
	/**打开本机摄像头*/
	private void openCamera(){
		//相机拍照隐式调用
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// When no file can be made, because storage is not mounted or the folder cannot be
		// created, imageUri stays null and no EXTRA_OUTPUT is set.
		imageUri = createImageUri();//图片存储地址
		if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
		startActivityForResult(intent, REQUEST_CAMERA);
	}
	
	/**打开本机相册*/
	private void openGallery(){
		Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "选择图片"),REQUEST_GALLERY);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode == RESULT_CANCELED){//取消时关闭页面
			finish();
		}
		switch (requestCode) {
		case REQUEST_CAMERA://摄像机
			try {
				// The camera result is read from the file URI chosen in openCamera, not from data;
				// a null imageUri throws here and is caught and logged.
				if (!TextUtils.isEmpty(imageUri.getPath())) {// 相机拍摄的图片
					picturePath = imageUri.getPath();
					loadBitmap();
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case REQUEST_GALLERY://相册
			if(data == null){//未选择图片时关闭页面
				finish();
				return;
			}
			// The picked content URI replaces imageUri, so loadBitmap reads the gallery image
			// through it.
			imageUri = data.getData();
            // Only a media-store content uri has a DATA column; others give a null path.
            picturePath = getRealPathFromUri(imageUri);
            
            // loadBitmap opens imageUri, not picturePath, so the image still loads when no file
            // path was found.
            loadBitmap();
			break;
		}
	}

	/**裁剪前先加载图片并显示*/
	private void loadBitmap(){
		ContentResolver resolver = getContentResolver();
		try {
			InputStream is = resolver.openInputStream(imageUri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Subsampling cuts memory for the preview; the decoder may round 3 down to a power of
			// two, so 4000x3000 can decode as 2000x1500.
			options.inSampleSize = 3;
			bitmap = BitmapFactory.decodeStream(is, null, options);
			// A failed open throws FileNotFoundException, which is caught below, and the view
			// keeps its previous image.
			is.close();
			clipImageView.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**通过URI获取图片地址*/
	private String getRealPathFromUri(Uri contentUri) {
        // managedQuery ties the cursor to this activity's lifecycle.
        Cursor cursor = managedQuery(contentUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        // A document or cloud provider gives no cursor or no DATA column: no path then.
        if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
            return null;
        }
        // Returns the DATA value of the first row, the file path of the picked image.
        int pictureIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(pictureIdx);
    }
	
	/**设置标题栏、返回按钮及确认按钮*/
	private void initHeader(){
		((ImageView)findViewById(R.id.left)).setOnClickListener(new ClipingForHeadBackListener(this));
		ImageView view = ((ImageView)findViewById(R.id.right));
		view.setImageResource(R.drawable.selector_set_head_pic_right_bg);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new ClipingForHeadConfirmListener(this));
		((TextView)findViewById(R.id.title)).setText("裁剪页面");
	}
	
	/** 当前时间戳（秒） */
	public String getTimestamp() {
		// Whole seconds since the epoch as text, for example 1700000000123 ms gives "1700000000".
		return String.valueOf(System.currentTimeMillis() / 1000L);
	}
	
	
	 /**
	  * Creates the image uri.
	 *
	 * @return the uri
	 */
private Uri createImageUri() {
		 
	 		Uri imageUri = null;
	        File file = createImageFile();//获取照片存储显示
	        if (file != null) {
	            // A file: URI, passed to the camera as EXTRA_OUTPUT.
	            imageUri = Uri.fromFile(file);
	        }
	        return imageUri;
	    }
	 
	 /**
	 * Creates an image file.
	 * <p>
	 * Create a path where we will place our private file on external
	 * storage.
	 * <p>
	 * File: FamilyApp/Pics/IMG_[Timestamp].jpg
	 * <p>
	 *
	 * @return the file
	 */
private File createImageFile() {
	 
		File imageFile = null;
	 
		String sdState = Environment.getExternalStorageState();
		// A file is made only when external storage is mounted; otherwise null is returned.
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			//获取根目录的文件夹如果没有就创建存储。
			File pictureDir = null;
			try {
				pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "FamilyApp" + File.separator + "Pics");
			} catch (Exception e) {
				e.printStackTrace();
			}
	 
			// The folder is created on first use; if mkdirs fails, no file is returned.
			if (!pictureDir.exists()) {
				if (!pictureDir.mkdirs()) {
					return null;
				}
			}
	 
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			imageFile = new File(pictureDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		}
	 
		return imageFile;
	}
	
	/**裁剪页面销毁，释放图片引用*/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the field reference lets the bitmap be collected once the view no longer holds
		// it.
		if(bitmap != null){
			bitmap = null;
		}
	}
}
