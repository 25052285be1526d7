/*
 * Shows a shareable card built from intent extras: group name, distance, rate, counts, the user's
 * name and avatar. When a share is requested, captureAndShare renders captureLayout into a bitmap
 * and saves it as a PNG under the app directory's Pics folder. It then sends the image through the
 * WeChat SDK either to Moments or to a chat. The saved file is sent by path; if it cannot be
 * written, the bitmap itself is sent. setShareVisible swaps the back and share controls with the
 * draw layout, and captureAndShare restores the controls when it finishes.
 */
package com.quatera.onefamily.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.quatera.onefamily.Application.QuateraApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.util.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class WishShareActivity extends BaseActivity {
	/**
	 * Created in onCreate from appId, and used for every share request.
	 */
	private IWXAPI wxApi;
	private String appId = "YOUR_WECHAT_APP_ID";

    private String counts;
    private String distance;
    private String rate;
    private String unit;
    private RelativeLayout captureLayout;
    private RelativeLayout drawLayout;
    private LinearLayout shareLayout;
    private ImageView backButton;

    private String avatarUrl;
    private String userName;
    private TextView nameView;
    private ImageView avatarView;
	private DisplayImageOptions displayOptions;
    private ImageLoadingListener loadingListener; // 图片加载监听，用于显示动画效果
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_wish_share);
		// Must run before initViews, which hands displayOptions and loadingListener to the image
		// loader for the avatar.
		initImageOptions(); // 初始化图片显示选项
		wxApi = WXAPIFactory.createWXAPI(this, appId);
		
	    counts = getIntent().getStringExtra("counts");
	    distance = getIntent().getStringExtra("dis");
	    unit = getIntent().getStringExtra("dwString");
	    // The rate is shown with a percent sign appended; counts and distance are shown as given.
	    rate = getIntent().getStringExtra("rate");
	    userName = getIntent().getStringExtra("selfName");
	    avatarUrl = getIntent().getStringExtra("selfTxUrl");
	    
	    initViews();
	}
	
	private void initViews()
	{
		captureLayout = (RelativeLayout) findViewById(R.id.total_layout);
		drawLayout = (RelativeLayout) findViewById(R.id.draw_layout);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new WishShareCloseListener(this));
        ((TextView) findViewById(R.id.group_name))
                .setText(familyGroupName);
        ((TextView) findViewById(R.id.dis)).setText(distance);
        ((TextView) findViewById(R.id.rate)).setText(rate + "%");
        ((TextView) findViewById(R.id.counts)).setText(counts);
        
        // Only the unit 光年 swaps the flag image; a null, empty or other unit keeps the layout's
        // default.
        if (!TextUtils.isEmpty(unit) && unit.equals("光年"))
        {
        	ImageView newImg = (ImageView) findViewById(R.id.imageView1);
        	newImg.setImageResource(R.drawable.wish_share_main_flag_bg_gn);
        }
        
        ((RelativeLayout) findViewById(R.id.wechat_dh_layout)).setOnClickListener(
                new StopCaptureClickListener(this));
        
        ((RelativeLayout) findViewById(R.id.wechat_moment_layout)).setOnClickListener(
                new StartCaptureClickListener(this));
	        
	    avatarView = (ImageView) findViewById(R.id.tx);
	    nameView = (TextView) findViewById(R.id.name);
        nameView.setText(userName);
	    imageLoader.displayImage(avatarUrl, avatarView, displayOptions,
                loadingListener);
        
	}
	
	/**
	 * True shares the next capture to Moments, false to a chat. setShareVisible(false) hides the
	 * controls and shows the draw layout, so the capture holds only the card.
	 */
	boolean shareToMoments = false;
	/* 设置分享的view不可见或可见
	 * @param visible true 可见  false 不可见 */
	void setShareVisible(boolean visible)
	{
		// Hidden, the back button and share row become GONE and the draw layout appears. Shown,
		// they return and the draw layout goes INVISIBLE, which keeps its space in the layout.
		if (!visible)
		{
			backButton.setVisibility(View.GONE);
			shareLayout.setVisibility(View.GONE);
			drawLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			backButton.setVisibility(View.VISIBLE);
			shareLayout.setVisibility(View.VISIBLE);
			drawLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	void captureAndShare(boolean toMoments)
	{
        // Files are named by the second, so two captures within the same second write to the same
        // file.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        // 图片保存目录
        String picsPath = QuateraApplication.appDir + "/Pics/";
        if (!new File(picsPath).exists())
        {
            // The result of mkdirs is not checked; the existence test below decides whether a file
            // is written.
            new File(picsPath).mkdirs();
        }
        boolean fileSaved = false;
        // The directory must exist and the image be written to it; otherwise the bitmap is shared
        // directly.
        if (new File(picsPath).exists())
        {
            fileSaved = true;
        }
        // The PNG is named after the moment of capture.
        String imgName = picsPath + df.format(new Date()) + ".png";

		captureLayout.setDrawingCacheEnabled(true);
		// Building the drawing cache renders the layout as it currently looks; getDrawingCache can
		// still return null, and then nothing is shared.
		captureLayout.buildDrawingCache();
		
		Bitmap bitmap = captureLayout.getDrawingCache();
		if (bitmap != null)
		{
			try
			{
                // 文件输出流
                FileOutputStream outStream = new FileOutputStream(imgName);
                // 写入指定文件
                fileSaved &= bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any failure while opening or writing the file falls back to sharing the bitmap
				// directly.
				fileSaved = false;
			}
		}
		// The file path is used only when the file was written; without a capture nothing is shared.
		if (bitmap != null && fileSaved)
		{
            shareImageFile(toMoments, imgName);
		}
		else if (bitmap != null)
		{
			shareBitmap(toMoments, bitmap);
		}
		// Runs whether or not a share was sent, so the controls always come back.
		setShareVisible(true);
	}
	

	private void shareImageFile(boolean toMoments, String imageFile)
	{
        WXImageObject imgObj = new WXImageObject();
        // The SDK is given the saved file's path rather than the pixels.
        imgObj.setImagePath(imageFile);
       
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        
        Bitmap thumbBmp = BitmapFactory.decodeFile(imageFile);
        // The thumbnail is forced to 150 by 150 without keeping the aspect ratio; the decoded full
        // image is recycled once it has been scaled.
        Bitmap scaledThumb = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
        thumbBmp.recycle();
        msg.thumbData = DeviceUtil.bitmapToPngBytes(scaledThumb, true);
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("img");
        req.message = msg;
        // toMoments true posts to the timeline scene, false to a chat session.
        req.scene = toMoments?SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
	}

	private void shareBitmap(boolean toMoments, Bitmap bmp)
	{
        WXImageObject imgObj = new WXImageObject(bmp);
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        
        // The thumbnail is scaled from bmp before bmp is recycled, since scaling needs its pixels.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        msg.thumbData = DeviceUtil.bitmapToPngBytes(thumbBmp, true);
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("img");
        req.message = msg;
        req.scene = toMoments ?SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
	}

    /**
     * Builds a transaction tag from the type and the current millisecond count. For example, "img"
     * at 123456 ms gives "img123456", and a null type gives "123456".
     */
    private String generateTransaction(String type)
    {
        if (type == null)
        {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }
    
    /**
	*  圆角和显示动画
	*/

	private void initImageOptions()
	{
		    // Same avatar options as the list screens: default image for loading, empty URI and
		    // failure, radius 50 corners, memory and disk caching, EXIF orientation, and the view
		    // cleared before each load.
		    displayOptions = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.morentx)
	        .showImageForEmptyUri(R.drawable.morentx).showImageOnFail(R.drawable.morentx)
	        .displayer(new RoundedBitmapDisplayer(50)).cacheInMemory(true).cacheOnDisk(true)
	        .considerExifParams(true).resetViewBeforeLoading(true).build();
		    loadingListener = new FadeInImageListener();
	}
    /**
     * Fades the avatar in over 500 ms only the first time a URI loads; its static list is separate
     * from the list screens' own copy.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener
    {
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            if (loadedImage != null)
            {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay)
                {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    Handler handler = new WishShareHandler(this);
}
