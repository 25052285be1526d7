/*
 * Shows the signed-in user's profile screen for the current family group, with rows for edit,
 * settings, group creation or choice, and sharing through WeChat. onCreate wires the views, the
 * WeChat API object and the avatar image options. Each onResume refetches the profile through
 * ApiService. onResponse stores parsed replies in fields and posts message codes to a handler
 * built from this activity: 1 for the profile, 2 for a group list shown as a dropdown, and 3 for a
 * group list fetched without one. saveGroupAndLoad persists a chosen group and requests the
 * profile again.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.net.response.info2.UserPorfileInfos;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.util.DeviceUtil;
import com.quatera.onefamily.util.ImageLoaderUtils;
import com.quatera.onefamily.util.PrefKeys;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class UserPorfileActivity extends BaseActivity{

	ImageView avatarView, lineView;
	TextView nameView;
	
	private View sharePopupView = null;
	PopupWindow groupPopup,sharePopup;
	RadioButton groupSwitch;
	View bgView;
	Animation fadeAnimation;
	ImageView groupPointView;
	
    /**
     * Created in onCreate from appId; both share methods send their requests through it, so
     * neither may run before onCreate.
     */
    private IWXAPI wxApi;  
	private String appId="YOUR_WECHAT_APP_ID";
	
	/**
	 * Last profile parsed in onResponse; it stays null until the first getUserProfile reply with
	 * resultCode 0 arrives.
	 */
	UserPorfileInfos profile;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_info);
		// Created before the views are wired, so wxApi is already set when any row can trigger a
		// share.
		wxApi = WXAPIFactory.createWXAPI(this, appId);
		System.out.println("data is ---0.8333333333333334");
		initViews();
		initImageLoader();
		
		BaseActivity.registerActivity("UserPorfileActivity", this);
	}

	private TextView titleView;
	private TextView btnView;

	/**
	 * Looks up the views and attaches one listener object per clickable row, each given this
	 * activity. It must run after setContentView, or findViewById returns null and the
	 * setOnClickListener calls throw.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		avatarView = (ImageView) findViewById(R.id.tx);
		lineView = (ImageView) findViewById(R.id.img_isline);
		nameView = (TextView) findViewById(R.id.name);
		btnView = (TextView) findViewById(R.id.btn);
		btnView.setOnClickListener(new UserPorfileEditListener(
				UserPorfileActivity.this));

		RelativeLayout settingsLayout = (RelativeLayout) findViewById(R.id.set);
		settingsLayout.setOnClickListener(new UserPorfileSettingListener(
				UserPorfileActivity.this));

		RelativeLayout createLayout = (RelativeLayout) findViewById(R.id.create);
		createLayout.setOnClickListener(new UserPorfileChoiceIdListener(
				UserPorfileActivity.this));

		RelativeLayout currentLayout = (RelativeLayout) findViewById(R.id.current);
		currentLayout.setOnClickListener(new UserPorfileCurrentGroupListener(
				UserPorfileActivity.this));

		RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.share);
		shareLayout.setOnClickListener(new UserPorfileShowPopupListener(
				UserPorfileActivity.this));

		bgView = findViewById(R.id.bg);
		fadeAnimation = AnimationUtils.loadAnimation(UserPorfileActivity.this,
				R.anim.alpha_animation_show);
		// The fade animation is loaded once here and reused; its listener also receives this
		// activity.
		fadeAnimation.setAnimationListener(new UserPorfileAnimationListener(this));

		groupSwitch = (RadioButton) findViewById(R.id.rbt);
		// The switch's visibility is not set here; onResume decides it from how many groups exist.
		groupSwitch.setOnCheckedChangeListener(new UserPorfileGroupCheckedListener(this));
		groupPointView = (ImageView) findViewById(R.id.group_point);

	}
	

	/**
	 * Built as a field initializer, so it exists before onCreate and binds to the thread that
	 * constructs the activity; onResponse posts codes 1, 2 and 3 to it.
	 */
	Handler handler=new UserPorfileMessageHandler(UserPorfileActivity.this);
	
	/**
	 * Builds a new share sheet on every call, replacing the previous sharePopup, and shows it
	 * docked to the bottom of the window that holds the title view; the dismiss handler is
	 * attached after showing.
	 */
	public void showSharePopup() {
		LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sharePopupView = mLayoutInflater.inflate(R.layout.popu_me_share_layout, null);

		Button cancel = (Button) sharePopupView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new UserPorfileDismissShareListener(this));
		
		RelativeLayout chatLayout = (RelativeLayout) sharePopupView.findViewById(R.id.wechat_dh_layout);
		RelativeLayout momentLayout = (RelativeLayout) sharePopupView.findViewById(R.id.wechat_moment_layout);
		
		chatLayout.setOnClickListener(new UserPorfileShareAppListener(this));
		momentLayout.setOnClickListener(new UserPorfileShareWebpageListener(this));
		
		
		sharePopup = new PopupWindow(sharePopupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable, together with the non-null background set below, lets
		// the back key or a touch outside the sheet dismiss it.
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.update();

		sharePopup.setAnimationStyle(R.style.TranslateAnimationForPopuwindow); // 设置动画
		sharePopup.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
		// 在底部显示
		sharePopup.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM, 0, 0);
		sharePopup.setOnDismissListener(new UserPorfileDismissHandler(this));
		
	}

	
	/**
	 * Sends an app-extension message with the shared title and description to a WeChat chat
	 * (session scene); its transaction id is prefixed "appdata" to tell it apart from webpage
	 * shares.
	 */
	final void shareAppData() {
		WXAppExtendObject appdata = new WXAppExtendObject();
		appdata.extInfo = "this is ext info";

		WXMediaMessage msg = new WXMediaMessage();
		msg.title = getString(R.string.share_title);
		msg.description = getString(R.string.share_content);
		msg.mediaObject = appdata;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("appdata");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}

	/**
	 * Shares a link to the WeChat timeline, using the app logo decoded from resources and
	 * converted to PNG bytes by DeviceUtil as the thumbnail.
	 */
	final void shareWebpage() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://share.example/download";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = getString(R.string.share_title);
		msg.description = getString(R.string.share_content);
		
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
		msg.thumbData = DeviceUtil.bitmapToPngBytes(bmp,true);


		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}
	
	
	/**
	 * Joins an optional prefix with the current time in milliseconds, for example "webpage"
	 * followed by the millisecond count; a null prefix yields the bare count. Two calls with the
	 * same prefix in the same millisecond give the same id.
	 */
	private String createTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	
	/**
	 * Builds a full-screen dropdown with one row per group in the inherited groupListInfos, sized
	 * to the rows that fit the screen. groupListInfos.data must be non-null here, since the loop
	 * dereferences it without a check.
	 */
	public void showGroupPopup(){
		LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View groupPopupView = mLayoutInflater.inflate(R.layout.popu_group_layout, null);
		
		groupPopupView.findViewById(R.id.bg).setOnClickListener(new UserPorfileDismissPopupListener(this));
		
		
		ScrollView scrollView = (ScrollView) groupPopupView.findViewById(R.id.scrollview);
		LinearLayout layout = (LinearLayout) groupPopupView.findViewById(R.id.layout);
		
		
							
		/**
		 * 创建家庭列表
		 */
		for(int i = 0;i < groupListInfos.data.size(); i++){
			View item = mLayoutInflater.inflate(R.layout.popu_group_item, null);
			View line = item.findViewById(R.id.line);
			TextView nameView = (TextView) item.findViewById(R.id.name);
			nameView.setText(groupListInfos.data.get(i).groupName);
			// The row index is the only per-row value stored on the view, so the shared pick
			// listener can map a tap back to groupListInfos.data.
			nameView.setTag(i);
			nameView.setOnClickListener(new UserPorfileGroupPickListener(this));
			// Only a hadUnreadMessage of "1" shows the row's unread point; any other value leaves
			// the point as the layout defines it.
			if(groupListInfos.data.get(i).hadUnreadMessage.equals("1")){
				ImageView pointView = (ImageView) item.findViewById(R.id.point);
				pointView.setVisibility(View.VISIBLE);
			}
			// With a single group, index 0 takes this branch, so the bottom style and hidden
			// divider are never applied; with two groups the rows get top then bottom.
			if(i == 0){
				nameView.setBackgroundResource(R.drawable.selector_popu_group_item_top_bg);
			}
			else if(i == (groupListInfos.data.size() - 1)){
				nameView.setBackgroundResource(R.drawable.selector_popu_group_item_bottom_bg);
				line.setVisibility(View.INVISIBLE);
			}
			else{
				nameView.setBackgroundResource(R.drawable.selector_popu_group_item_middle_bg);
			}
			layout.addView(item);
		}
		
		// 列表高度不超过屏幕可容纳的行数
		int count = 0;
		// The row limit uses the screen height. For example, with height 1920px and density 3,
		// (1920 - 150) / 120 gives 14 rows.
		int maxCount = (DensityUtil.getScreenHeight(this) - DensityUtil.dipToPx(this, 50)) / DensityUtil.dipToPx(this, 40);
		
		// Reaching or passing the limit caps the height and lets the ScrollView scroll, e.g. a
		// limit of 14 with 20 groups gives 14 rows, while 5 groups give 5.
		if(groupListInfos.data.size() >= maxCount){
			count = maxCount;
		}
		else{
			count = groupListInfos.data.size();
		}
		
		// Each visible row gets 41dp, so 5 rows make the list 205dp tall and 120dp wide, and zero
		// groups give zero height; the 50dp top margin matches the 50dp subtracted from the limit.
		LayoutParams lp = new LayoutParams(DensityUtil.dipToPx(this, 120), DensityUtil.dipToPx(this, 41 * count));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.topMargin = DensityUtil.dipToPx(this, 50);
		scrollView.setLayoutParams(lp);
		
		
		
		groupPopup = new PopupWindow(groupPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		groupPopup.setFocusable(true);
		groupPopup.setOutsideTouchable(true);
		groupPopup.update();
		
		groupPopup.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
		
		TextView title = (TextView) findViewById(R.id.title);
		groupPopup.setAnimationStyle(R.style.AlphaAnimationForPopupwindow); // 设置动画
		// Drops from the title view but is shifted 50dp upward, because the popup fills the
		// screen.
		groupPopup.showAsDropDown(title, 0, -DensityUtil.dipToPx(this, 50));
		groupPopup.setOnDismissListener(new UserPorfileUncheckListener(this));
	}
	
	
	/**
	 * Makes the given group current: it updates the inherited id and name, writes both to shared
	 * preferences with commit, which blocks until stored, updates the title, then requests the
	 * profile again. That request carries only loginToken, not the group id.
	 */
	void saveGroupAndLoad(String groupId, String groupName){
		//保存新的currentId
		familyGroupId = groupId;
		familyGroupName = groupName;
		getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupId, groupId).commit();
		getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupName, groupName).commit();
		
		titleView.setText(groupName);
		ApiService.getInstance().getUserProfile(this, "getUserProfile", 
				loginToken);
	}
	
	/**
	 * Runs on every return to the screen: it refetches the profile and shows the group name, or
	 * the default title when the name is empty.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		ApiService.getInstance().getUserProfile(this, "getUserProfile",
				loginToken);
		
		titleView.setText(TextUtils.isEmpty(familyGroupName) ? "一家" : familyGroupName);
		
		// The switch appears only with two or more groups, and its point shows if any group's
		// hadUnreadMessage is "1". With no data, zero groups or one group, the switch is hidden
		// and the list is requested with the no-popup flag, whose reply posts message 3.
		if(groupListInfos.data != null && groupListInfos.data.size() > 1){
			groupSwitch.setVisibility(View.VISIBLE);
			
			boolean hasUnread = false;
			for(UserGroupListInfos.UserGroupListInfo groupListInfo : groupListInfos.data){
				if(groupListInfo.hadUnreadMessage.equals("1")){
					hasUnread = true;
				}
			}
			if(hasUnread){
				groupPointView.setVisibility(View.VISIBLE);
			}
			else{
				groupPointView.setVisibility(View.INVISIBLE);
			}
			
		}
		else{
			groupSwitch.setVisibility(View.INVISIBLE);
			ApiService.getInstance().getGroupList(this, "getGroupList_no_show_popu",
					this.userId);
		}
		
		// Closes a share sheet that is still open from before the pause.
		if(sharePopup != null && sharePopup.isShowing()){
			sharePopup.dismiss();
		}
		
	}

	
	/**
	 * Dispatches on the request flag given when each call was made, and only when the inherited
	 * resultCode is 0 after super.onResponse has run. Each branch stores its data in a field
	 * before signalling the handler, so the handler reads state that is already set.
	 */
	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String requestFlag = response.getRequest().getRequestFlag();
		
		if(resultCode == 0 && requestFlag.equals("getUserProfile")){
			profile = response.getObject(UserPorfileInfos.class);
				handler.sendEmptyMessage(1);
		}
		else if(resultCode == 0 && requestFlag.equals("getGroupList")){
			UserGroupListInfos groupListObj = response.getObject(UserGroupListInfos.class);
			// A reply with null data is ignored and the earlier groupListInfos is kept, so this
			// path never installs a list without data.
			if(groupListObj.data != null){
				groupListInfos = groupListObj;
				handler.sendEmptyMessage(2);
			}
		}
		else if(resultCode == 0 && requestFlag.equals("getGroupList_no_show_popu")){
			UserGroupListInfos groupListObj = response.getObject(UserGroupListInfos.class);
			if(groupListObj.data != null){
				groupListInfos = groupListObj;
				handler.sendEmptyMessage(3);
			}
		}
	}
	
	
	
	DisplayImageOptions imageOptions;
	ImageLoadingListener imageListener;
	
	/**
	 * Configures rounded avatars with a 50px corner radius, one default drawable for the loading,
	 * empty-URI and failure cases, memory and disk caching, and EXIF orientation. The view is
	 * reset before each load so an old avatar does not linger.
	 */
	private void initImageLoader() {
		imageOptions=ImageLoaderUtils.syncLoadingBuilder().showImageOnLoading(R.drawable.morentx).showImageForEmptyUri(R.drawable.morentx).showImageOnFail(R.drawable.morentx).displayer(new RoundedBitmapDisplayer(50)).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
				.build();
		imageListener = new FadeInDisplayListener();
	}
		

	/**
	 * Fades an image in only the first time its URI is displayed. The static list is shared by all
	 * instances in the process and is wrapped as a synchronized list. Nothing here removes
	 * entries, so repeat displays of a URI skip the 500ms animation.
	 */
	private static class FadeInDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}

	}

}
