/*
 * Edit-profile screen: it fills the name field and avatar from the starting Intent's "name" and
 * "url" extras, sets up a two-image gender choice and a decade wheel, and hands every click to
 * separate listener classes that receive this activity. Avatar changes go through a two-item
 * dialog and startClipActivity. The static cachedAvatar is rounded and shown in onResume and
 * recycled in onDestroy. A server reply with resultCode 0 becomes message 1 on handler.
 */
package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.util.ImageLoaderUtils;
import com.quatera.onefamily.util.ImageUtils;
import com.quatera.onefamily.widget.TimerPick.TimerPickAdapter;
import com.quatera.onefamily.widget.agewidget.AgeWheelView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ModifyUserPorfileActivity extends BaseActivity {


	private ImageView avatarView;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener displayListener;
	private TextView modifyText;
	private Button nextButton;
	/**
	 * Static, so it outlives this instance; onResume rounds and shows it whenever it is non-null,
	 * and onDestroy recycles it and sets it back to null.
	 */
	public static Bitmap cachedAvatar; //new avatar bitmap

	public static String tempPhotoPath = null;
	/**
	 * Static and overwritten from the "url" extra on each initViews; a null or empty value makes
	 * the loader show the morentx placeholder.
	 */
	public static String avatarUrl=null;
	EditText nameEdit; //姓名行EditText
	TextView manLabel; //男头像标签
	TextView womanLabel;//女头像标签
	ImageView manImage;//男头像
	ImageView womanImage;//女头像
	AgeWheelView ageWheel;
	final String[] decades = new String[]{"1950","1960","1970","1980","1990","2000"};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_user_porfile);
		//init titlebar
		initTitleBar();
		// Must run before initViews, because initViews passes displayOptions and displayListener
		// to displayImage.
		initImageOptions();

		initViews();


	}

	private void initViews(){

		//初始姓名
		nameEdit=(EditText)findViewById(R.id.name) ;

		//获取姓名
		String userNameStr=getIntent().getStringExtra("name");


		//获取头像uri
		avatarUrl=getIntent().getStringExtra("url");
		if(!TextUtils.isEmpty(userNameStr)){

			nameEdit.setText(userNameStr);
			nameEdit.setSelection(userNameStr.length());
		}
		//初始化头像
	  	avatarView=(ImageView)findViewById(R.id.imageView3);


		imageLoader.displayImage(avatarUrl,avatarView,displayOptions, displayListener);//setImage


		//修改个人头像
		modifyText=(TextView)findViewById(R.id.modify_tx);

		modifyText.setOnClickListener(new ProfileActionClickListener(this));


		//头像标签,男女
		//初始化男女头像标签的颜色
		manLabel=(TextView)findViewById(R.id.text_nan);
		womanLabel=(TextView)findViewById(R.id.text_nv);
		manLabel.setTextColor(0xFF3E3E3E);
		womanLabel.setTextColor(0xFFD5D5D5);


		//初始化男头像
		//tag标记头像当前是否被选中
		manImage=(ImageView)findViewById(R.id.nan);
		// The tags "normal" and "checked" record which gender image is selected; the woman image
		// starts checked.
		manImage.setTag("normal");
		manImage.setImageResource(R.drawable.modify_man_normal);
		manImage.setOnClickListener(new SelectManGenderClickListener(this));

		//初始化女头像
		womanImage=(ImageView)findViewById(R.id.nv);
		womanImage.setTag("checked");
		womanImage.setImageResource(R.drawable.modify_woman_checked);
		womanImage.setOnClickListener(new SelectWomanGenderClickListener(this));


		//提交个人资料
		nextButton=(Button)findViewById(R.id.next);
		nextButton.setOnClickListener(new ProfileSubmitClickListener(this));

		//年龄轮盘


		int pad_left= DensityUtil.dpToPx(this,13f);
		int pad_right= DensityUtil.dpToPx(this,16f);
		//轮盘初始化
		ageWheel = (AgeWheelView) findViewById(R.id.wheel);
		String[] decadestr=new String[]{"1950年代","1960年代","1970年代","1980年代","1990年代","2000年代"}; //所有的年代字符串数组
		TimerPickAdapter timeradapter=new TimerPickAdapter(  decadestr,
				  							decadestr.length ); //将基本信息提供给轮盘适配器
		ageWheel.setWheelAdapter(timeradapter);  //将轮盘适配器设置为轮盘的适配器
		ageWheel.setCurrentItem(3); //设置年代轮盘的起始年代为 1980年代
		ageWheel.leftPadding =pad_left;
		ageWheel.rightPadding=pad_right;

		//轮盘结束


	}

	@Override
	protected void onResume() {
		super.onResume();

	    if(cachedAvatar!=null){
			// The rounded result replaces cachedAvatar itself, so every resume rounds the stored
			// bitmap again with radius 50.
			cachedAvatar=ImageUtils.roundCorners(cachedAvatar, 50f);
			avatarView.setImageBitmap(cachedAvatar);
		}

	}
	private void initTitleBar(){

		ImageView left =(ImageView)findViewById(R.id.left);

		left.setOnClickListener(new ProfileCloseClickListener(this));

		TextView title=(TextView)findViewById(R.id.title);
		title.setText("修改个人信息");
	}


	private static class ProfileFadeInListener extends SimpleImageLoadingListener {

		/**
		 * Static, so one list serves every instance of this listener: a URI fades in for 500 ms
		 * only the first time a non-null bitmap for it completes loading, and later loads show it
		 * at once. Nothing in this class removes entries.
		 */
		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}

	private void initImageOptions() {
		// Uses the morentx placeholder while loading, for an empty URI and on failure, rounds
		// corners with a 250 px radius, caches in memory and on disk, honors EXIF orientation and
		// clears the view before each load.
		displayOptions = ImageLoaderUtils.syncLoadingBuilder()
				.showImageOnLoading(R.drawable.morentx)
				.showImageForEmptyUri(R.drawable.morentx)
				.showImageOnFail(R.drawable.morentx)
				.displayer(new RoundedBitmapDisplayer(250))
				.cacheInMemory( true)
				.cacheOnDisk(true)
				.considerExifParams( true)
				.resetViewBeforeLoading(true)
				.build();
		displayListener = new ProfileFadeInListener();
	}

	final void showAvatarDialog(){

		CharSequence[] items = new CharSequence[] {
				"调用照相功能", "从相册选择"};

		// The listener is told which item was tapped: 0 for the camera entry, 1 for the album
		// entry.
		new AlertDialog.Builder(this).setItems(items,new ProfileDialogItemClickListener(this) ).show();

	}
	final void startClipActivity(int flag){

		Intent intent = new Intent();
		// The flag reaches ClipingForHeadActivity as the "flag" extra.
		intent.putExtra("flag", flag);
		intent.setClass(ModifyUserPorfileActivity.this, ClipingForHeadActivity.class);
		startActivity(intent);


	}
	@Override
	public void onResponse(Response r) throws Exception {
		super.onResponse(r);

		String flag = r.getRequest().getRequestFlag();
		DebugLog.logString("code is ---"+resultCode+"----flag is ----"+flag);
		// resultCode is checked after super.onResponse(r) has run; the request flag is only
		// logged, so every successful request sends the same message 1 and any other code sends
		// nothing.
		if (resultCode == 0) {
			handler.sendEmptyMessage(1);
		}
	}
	Handler handler = new ProfileUpdateHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy run when no new avatar was set; nulling after recycle
		// stops a later onResume from showing a recycled bitmap.
		if (cachedAvatar != null) {
			cachedAvatar.recycle();
			cachedAvatar = null;

		}

	}


}
