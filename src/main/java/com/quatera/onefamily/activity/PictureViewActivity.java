package com.quatera.onefamily.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.Imageloader.core.DisplayImageOptions;
import com.quatera.onefamily.Imageloader.core.display.FadeInAnimator;
import com.quatera.onefamily.Imageloader.core.display.PhotoBitmapDisplayer;
import com.quatera.onefamily.Imageloader.core.display.PlainBitmapDisplayer;
import com.quatera.onefamily.Imageloader.core.display.RoundedBitmapDisplayer;
import com.quatera.onefamily.Imageloader.core.listener.ImageLoadingListener;
import com.quatera.onefamily.Imageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.response.info2.GalleryItemInfos;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.widget.gridview.GalleryAdapter;
import com.quatera.onefamily.widget.gridview.MyImageView;
import com.quatera.onefamily.widget.gridview.PicGallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Full-screen pager over the photo urls passed in the "param" extra.
 */
@SuppressLint("NewApi")
public class PictureViewActivity extends BaseActivity implements
		ViewGroup.OnHierarchyChangeListener, AdapterView.OnItemClickListener {


	
	DisplayImageOptions avatarOptions;
	
	
	private DisplayImageOptions photoOptions;
	
	private DisplayImageOptions thumbOptions;
	
	ImageLoadingListener displayListener;

	
	
	private PicGallery gallery;
	
	private GalleryAdapter galleryAdapter;
	
	public int screenWidth, screenHeight;
	
	GalleryItemInfos photoInfos;
	
	TextView nameText;
	
	TextView dateText;

	ImageView avatarView;

	private ArrayList<String> photoUrls = new ArrayList<String>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_view);
		
		Point size = new Point();
		// The screen size in pixels is passed to the gallery so it can fit each picture.
		getWindow().getWindowManager().getDefaultDisplay().getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
		
		
		
		initImageOptions();
		
		photoInfos=(GalleryItemInfos)getIntent().getSerializableExtra("param");

		initViews();
	}

	private void initViews() {
		
		// photoInfos must not be null and must have data; the url order matches the gallery
		// positions.
		for (int i = 0; i < photoInfos.data.size(); i++) {
			photoUrls.add(photoInfos.data.get(i).photoUrl);
		}
		
		DebugLog.logString("size------"+photoUrls.size());

		
    	nameText=(TextView)findViewById(R.id.name);
		
    	dateText=(TextView)findViewById(R.id.date);
		
		avatarView=(ImageView)findViewById(R.id.tx);
		
		
		gallery = (PicGallery) findViewById(R.id.pic_gallery);
		gallery.setScreenSize(screenWidth, screenHeight);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setGestureDetector(new GestureDetector(this,new DoubleTapListener()));

		galleryAdapter = new GalleryAdapter(this);
		galleryAdapter.setImageUrls(photoUrls);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(selectedListener);
		gallery.setOnItemLongClickListener(longClickListener);
		gallery.setOnHierarchyChangeListener(this);
		
		gallery.setImageCallback(new PictureViewDoneCallback(this));

	}

	AdapterView.OnItemSelectedListener selectedListener = new PictureSelectedListener(this);


	@Override
	public void onChildViewAdded(View parent, View child) {

	}

	@Override
	public void onChildViewRemoved(View parent, View child) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	AdapterView.OnItemLongClickListener longClickListener = new PictureViewLongClickListener(this);

	
	/**
	 * A double tap toggles the selected photo: if it is zoomed above its minimum scale it goes
	 * back to the minimum, otherwise it zooms to the maximum.
	 */
	private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			View view = gallery.getSelectedView();
			if (view instanceof MyImageView) {
				MyImageView imageView = (MyImageView) view;
				
				if (imageView.getScale() > imageView.getMinScale()) {
					imageView.zoomTo(imageView.getMinScale());
				} else {
					imageView.zoomTo(imageView.getMaxScale());
				}
				
			} 
			// Returns true even when the selected view is not a zoomable image, so the tap is
			// always consumed.
			return true;
		}
		
	}

	/**
	 * Same first-load fade as the other screens, but this url list is its own static list.
	 */
	private static class PictureFadeInListener extends SimpleImageLoadingListener {

		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInAnimator.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}

	
	private void initImageOptions() {
		
		
		thumbOptions = new DisplayImageOptions.DisplayImageOptionsBuilder()
			.showImageOnLoading(R.drawable.pic_moren)
			.showImageForEmptyUri(R.drawable.pic_moren)
			.showImageOnFail(R.drawable.pic_moren)
			.displayer( new PlainBitmapDisplayer())
			.cacheInMemory( false)
			.considerExifParams( true)
			.resetViewBeforeLoading(true)
			.syncLoading(true)
			.build();	
				
		// Full photos are cached in memory here, while thumbOptions turns the memory cache off.
		photoOptions = new DisplayImageOptions.DisplayImageOptionsBuilder()
			.showImageOnLoading(R.drawable.pic_moren)
			.showImageForEmptyUri(R.drawable.pic_moren)
			.showImageOnFail(R.drawable.pic_moren)
			.displayer( new PhotoBitmapDisplayer())
			.cacheInMemory(true)
			.considerExifParams( true)
			.resetViewBeforeLoading(true)
			.syncLoading(true)
			.build();	
								
		avatarOptions = new DisplayImageOptions.DisplayImageOptionsBuilder()
			.showImageOnLoading(R.drawable.morentx)
			.showImageForEmptyUri(R.drawable.morentx)
			.showImageOnFail(R.drawable.morentx)
			.displayer(new RoundedBitmapDisplayer(50f))
			.cacheInMemory( true)
			.cacheOnDisk(true)
			.cornerRadius(50f)
			.considerExifParams( true)
			.resetViewBeforeLoading(true)
			.syncLoading(true)
			.build();
		
		displayListener = new PictureFadeInListener();
	}

}
