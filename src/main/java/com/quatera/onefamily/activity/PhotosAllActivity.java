package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.Imageloader.core.DisplayImageOptions;
import com.quatera.onefamily.Imageloader.core.display.FadeInAnimator;
import com.quatera.onefamily.Imageloader.core.display.PlainBitmapDisplayer;
import com.quatera.onefamily.Imageloader.core.display.RoundedBitmapDisplayer;
import com.quatera.onefamily.Imageloader.core.display.RoundedDisplayer;
import com.quatera.onefamily.Imageloader.core.listener.ImageLoadingListener;
import com.quatera.onefamily.Imageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.GalleryItemInfos;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.widget.gridview.FooterView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Grid of family album photos whose first cell is an add button; data comes from the getAlbumList
 * request.
 */
public class PhotosAllActivity extends BaseActivity  {
	
	
	GridView photoGrid;
	 
	AlbumGridAdapter adapter;
	

	GalleryItemInfos albumInfo;
	
	private DisplayImageOptions  photoOptions;
	private DisplayImageOptions  thumbOptions;
	private DisplayImageOptions avatarOptions;
	
	private ImageLoadingListener displayListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photos_all);
		
		//初始化GridView
		initGrid();

		//初始化titlebar
		initTitleBar();
		
		initImageOptions();
		
		//从网络获取数据
		ApiService.getInstance(  ).getAlbumList(this,"getAlbumList", loginToken, familyGroupId);
  	}
	/**
	 * Static so that another screen can ask for a reload; onResume requests the list once and
	 * sets it back to false.
	 */
	public static boolean needsReload=false;
	@Override
	protected void onResume() {

		super.onResume();
		if(needsReload)
		{
			ApiService.getInstance(  ).getAlbumList(this,"getAlbumList", loginToken, familyGroupId);
			needsReload=false;

		}
	}
	
	
	private void initTitleBar(){
		ImageView left =(ImageView)findViewById(R.id.left);
		left.setOnClickListener(new PhotosCloseClickListener(this));
		TextView title=(TextView)findViewById(R.id.title);
		title.setText("咱家相册");
	}

	Handler loadHandler=new PhotosLoadHandler(this);
	private void initGrid() {
		photoGrid=(GridView)findViewById(R.id.gridView);
		
		photoGrid.setOnScrollListener(new PhotosScrollListener(this));
		
		photoGrid.setOnItemClickListener(new PhotosItemClickListener(this));
		
			adapter = new AlbumGridAdapter(this);
		
		photoGrid.setAdapter(adapter);

		
	}
	
	public void scheduleRefresh(){
		// The refresh message is sent after 2 * 1000 = 2000 ms.
		loadHandler.sendEmptyMessageDelayed(1, 2*1000);
	}

	
	void reloadAlbums() {
		
		if (adapter != null) {
			// Status 2 goes to the footer view, which this adapter never assigns, so the call does
			// nothing while footerView stays null.
			adapter.setFooterStatus(2);
		}
		
		ApiService.getInstance(  ).getAlbumList(this,"getAlbumList", loginToken, familyGroupId);
		
	}
	
	@Override
	public void onResponse(Response r) throws Exception {
		super.onResponse(r);

		String flag = r.getRequest().getRequestFlag();

		// The flag check keeps responses to other requests from replacing albumInfo.
		if (resultCode == 0 && flag.equals("getAlbumList")) {
			albumInfo=r.getObject(GalleryItemInfos.class );
			loadHandler.sendEmptyMessage(1);

		}
	}
	
	private void initImageOptions(){
		
		
		photoOptions = new DisplayImageOptions.DisplayImageOptionsBuilder()
		.showImageOnLoading(R.drawable.pic_moren)
		.showImageForEmptyUri(R.drawable.pic_moren)
		.showImageOnFail(R.drawable.pic_moren)
		.displayer( new PlainBitmapDisplayer())
		.cacheInMemory( false)
		.considerExifParams( true)
		.resetViewBeforeLoading(true)
		.syncLoading(true)
		.build();	
		
		thumbOptions = new DisplayImageOptions.DisplayImageOptionsBuilder()
		.showImageOnLoading(R.drawable.pic_moren)
		.showImageForEmptyUri(R.drawable.pic_moren)
		.showImageOnFail(R.drawable.pic_moren)
		.displayer( new RoundedDisplayer(347120,  DensityUtil.dpToPx(this, 10f)))
		.cacheInMemory( true)
		.considerExifParams( true)
		.resetViewBeforeLoading(true)
		.syncLoading(false)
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
		
		displayListener = new AlbumFadeInListener();
	}
	private static class AlbumFadeInListener extends SimpleImageLoadingListener {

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
	
	/**
	 * Reads albumData for the count but albumInfo for the items, so both must be set from the same
	 * response before notifying the grid.
	 */
	class AlbumGridAdapter extends BaseAdapter {
		private FooterView footerView;
		private Context context;
		private boolean showFooter = true;
		
		GalleryItemInfos albumData;

		public AlbumGridAdapter(Context context) {
			this.context = context;
			
		}
		
		public void setShowFooter(boolean show) {
			showFooter = show;
		}
	    
		
		public FooterView getFooterView() {
			return footerView;
		}
		public void setAlbumData(GalleryItemInfos albumData) {
			this.albumData=albumData;
			
		}
		@Override
		public int getCount() {
			if (albumData == null) {
				
				return 0;
			}
			
			// One extra cell for the add button: 5 photos give a count of 6.
			return albumData.data.size()+1;//第一个item作为"加号"
			
			
		}
		@Override
		public Object getItem(int position) {
			
			return albumInfo.data.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled footer view is never reused as a photo cell; a fresh cell is inflated
			// instead.
			if (convertView == null || convertView != null && convertView == footerView) {
				convertView = getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
			}
			
			ImageView item_imageView=(ImageView)convertView.findViewById(R.id.gallery_item_imageView);
			
			// Position 0 is the add button, so photo n is drawn at grid position n + 1, which is
			// why position - 1 is used. A reused cell drops the other kind's photo or background.
			if(position==0) {
				item_imageView.setBackgroundResource(R.drawable.draw_photos_all_add_new_btn_bg);
				item_imageView.setImageDrawable(null);
			} else if(albumData!=null) {
				item_imageView.setBackgroundResource(0);
				imageLoader.displayImage(albumInfo.data.get(position-1).photoSmallUrl,item_imageView, thumbOptions, displayListener);
			}
			
			return convertView;
		}
		
		
		class ViewHolder {
			ImageView imageView;

		}

		public void setFooterStatus(int status) {
			if (footerView != null) {
				footerView.setStatus(status);
			}
		}
		
	}
	
	boolean isLoading;
	final void showUploadDialog(){
		
		CharSequence[] items = new CharSequence[] {
				"拍照上传", "相册上传"};
		
		new AlertDialog.Builder(this).setItems(items,new PhotosDialogItemClickListener(this) ).show();
	
	}
	final void startShowPicsActivity(int flag){
		
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		intent.setClass(PhotosAllActivity.this, ShowPicsActivity.class);
		startActivity(intent);
		
	}

}
