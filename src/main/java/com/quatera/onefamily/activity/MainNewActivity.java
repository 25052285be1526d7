/*
 * Home screen activity for a family group: it shows the group's notice, an album carousel that
 * flips on its own, three info cards, a weather and almanac header, and a group switcher. onCreate
 * binds the views and starts a one-shot location lookup that ends in a weather request. onResume
 * requests home data, and also the group list when no more than one group is known. onResponse
 * parses each reply into a field and posts a numbered message to the handler. Touches on the
 * flipper pause auto-flipping: a tap opens the album screen, a horizontal swipe flips one page,
 * and a timer restarts flipping. old_group_id tracks which group's home data is on screen across
 * group switches and resumes.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.NewMainInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.net.response.info2.WeatherInfos;
import com.quatera.onefamily.util.DateUtils;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.util.LocationHelper;
import com.quatera.onefamily.util.PrefKeys;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class MainNewActivity extends BaseActivity implements View.OnTouchListener{
	private RelativeLayout albumBtnLayout;
	public TextView titleView;
	public RelativeLayout noticeLayout;
	private LinearLayout noGroupLayout;
	private TextView noticeText, noticeDate;
	private ImageView noticeAvatar;
	private LinearLayout infoLayout1;
	private RelativeLayout infoLayout2, infoLayout3;
	private TextView cardTitle1, cardContent1, cardTitle2, cardTitle3;
	private ImageView cardImage1, cardImage2, cardImage3;
	private TextView addressView, statusView, temperatureView, dateView, dayView, weekView;
	private TextView lunarView, suitView, avoidView;
	public ImageView headerImage;
	RadioGroup group_r;
	/**
	 * Replaced in scheduleAutoFlip rather than reused, because a cancelled java.util.Timer rejects
	 * any new task.
	 */
	Timer timer = new Timer();
    Animation leftInAnim;
    Animation leftOutAnim;
    private Animation rightInAnim;
    private Animation rightOutAnim;
    /**
     * Private and only assigned in LocationReceiver, which onCreate registers, so it is still null
     * when onCreate checks it and location always starts.
     */
    private String city;//用来定位获取城市的天气
    
    
	/**
	 * Five page-indicator dots. initPhotoFlipper hides the trailing ones from index 4 downward:
	 * with 2 albums the loop runs 5-2=3 times and hides RbId[4], RbId[3] and RbId[2]. With more
	 * than five albums the loop does not run and all five stay visible.
	 */
	static final int[] RbId = {R.id.point0, R.id.point1, R.id.point2, R.id.point3, R.id.point4};
	int current_screen = -1;
	/**
	 * Set on a tap from the current page's tag, which initPhotoFlipper sets to that page's album
	 * index.
	 */
	private int old_tab_id = -1;//切换相册,显示当前相册和获取上一个或下一个相册用的key
	/**
	 * True only while the carousel has more than one page; onTouch does no stopping, swiping or
	 * restarting unless it is set.
	 */
	private boolean mHasStartFlipping = false;
	ImageView groupPointView;
	RadioButton groupSwitch;//用来切换群的按钮
	PopupWindow popuWindow;
	ViewFlipper flipper;
	/**
	 * Receives codes 1 to 4 from onResponse: 1 for home data, 2 for weather, 3 and 4 for the two
	 * group-list request flags.
	 */
	Handler handler = new MainNewHandler(this);
	NewMainInfos mainInfos;
	private float touchDownX=0; 
	private float touchDownY=0; 
	/**
	 * Reset to 0 on every ACTION_DOWN and set to 2 on any ACTION_MOVE, so even a few pixels of
	 * movement stop a gesture from counting as a tap.
	 */
	private int choose=0;//0为单击，2为滑动
	private DisplayImageOptions avatarOptions,photoOptions,backgroundOptions;
	private ImageLoadingListener firstDisplayListener;
	/**
	 * Id of the group whose home data was last requested; onResume compares it with familyGroupId
	 * to decide what to pass as the last argument of getHomeMessage.
	 */
	private String old_group_id;
	WeatherInfos infos;
	
	/**
	 * Swipe direction found during ACTION_MOVE. ACTION_UP uses it and clears both flags.
	 */
	boolean right=false,left=false;
	/**
	 * Cleared on touch down and set after a handled swipe, just before the restart timer is
	 * scheduled.
	 */
	boolean canflip=false;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		// Must run first: later steps and every render method write to the views bound here.
		initViews();
		if (TextUtils.isEmpty(city)) {
			startLocation();//开启定位查询城市
			}
		// Builds the image options that every displayImage call in this class uses, including
		// firstDisplayListener.
		initImageOptions();
		registerActivity("MainNewActivity", MainNewActivity.this);
		// Seeded with "" when there is no group. The first onResume still finds mainInfos null, so
		// it treats the group as changed and passes "0".
		old_group_id = familyGroupId == null ? "" : familyGroupId;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no group, the join/create layout replaces the notice, but the home-data request
		// below is still sent.
		if (TextUtils.isEmpty(familyGroupId)) {// 该账号没有群组，显示建立按钮
			showNoGroupLayout();
		}
		boolean isSameGroup = false;
		// A non-empty old id equal to the current one, with home data already loaded, means the
		// group is unchanged.
		if (!TextUtils.isEmpty(old_group_id) && old_group_id.equals(familyGroupId) && mainInfos != null) {
			isSameGroup = true;
		} else {
			old_group_id = familyGroupId;
			isSameGroup = false;
		}//如果没有群或者群切换了就更新
		// Passes "0" when the group changed or no home data is loaded yet, and null otherwise.
		// Example: after saveSelectedGroup to group B, the next onResume finds old_group_id equal
		// to B and mainInfos set, so it sends null.
		ApiService.getInstance().getHomeMessage(MainNewActivity.this, "getHomeMessage", loginToken, familyGroupId, !isSameGroup ? "0" : null);
		// Falls back to a fixed title when the group name is empty.
		titleView.setText(TextUtils.isEmpty(familyGroupName) ? "一家" : familyGroupName);
		// The switch button appears only with at least two groups. The loop sets the dot when any
		// group has hadUnreadMessage "1", and it does not stop early.
		if (groupListInfos.data != null&&groupListInfos.data.size()>1) {
			groupSwitch.setVisibility(View.VISIBLE);
			boolean hasUnread = false;
			for(int i=0;i<groupListInfos.data.size();i++){
				if(groupListInfos.data.get(i).hadUnreadMessage.equals("1")){
					hasUnread = true;
				}
			}
			if(hasUnread){
				groupPointView.setVisibility(View.VISIBLE);
			}else{
				groupPointView.setVisibility(View.INVISIBLE);
			}
		}else{
			// With zero or one known group the switch is hidden. The list is refetched under a
			// flag whose reply is posted as message 4 rather than 3.
			groupSwitch.setVisibility(View.INVISIBLE);
			//获取群组信息
			ApiService.getInstance().getGroupList(MainNewActivity.this, "getGroupList_no_show_popu", userId);
		}
	}

	/**
	 * Registers a new receiver on the client from LocationHelper and starts it; the receiver stops
	 * the client after its first callback.
	 */
	private void startLocation() {
		locationClient = LocationHelper.getLocationClient();
		BDLocationListener listener = new LocationReceiver();
		locationClient.registerLocationListener(listener); // 注册监听函数
		locationClient.start();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		group_r = (RadioGroup) findViewById(R.id.radio_group);
		// Kept hidden until initPhotoFlipper has at least one album to show.
		group_r.setVisibility(View.INVISIBLE);
		// 背景图片
		headerImage = (ImageView) findViewById(R.id.imageView1);
		addressView = (TextView) findViewById(R.id.address);
		statusView = (TextView) findViewById(R.id.status);
		temperatureView = (TextView) findViewById(R.id.wendu);
		dateView = (TextView) findViewById(R.id.wt_rq);
		dayView = (TextView) findViewById(R.id.wt_day);
		weekView = (TextView) findViewById(R.id.wt_week);
		// Called only after dateView and weekView are bound, because it writes to them.
		showDate();
		lunarView = (TextView) findViewById(R.id.wt_yl);
		suitView = (TextView) findViewById(R.id.wt_y);
		avoidView = (TextView) findViewById(R.id.wt_j);

		noticeLayout = (RelativeLayout) findViewById(R.id.jrgg_layout);
		// The album button gets its listener only if a group exists when the activity is created;
		// albumBtnLayout is not assigned anywhere else in this class.
		if(!TextUtils.isEmpty(familyGroupId)){
			albumBtnLayout = (RelativeLayout) findViewById(R.id.jrgg_btn_layout);
			albumBtnLayout.setOnClickListener(new JrggClickListener(this));
		}
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// All flipper touches go to onTouch below, which returns true and so consumes the whole
		// gesture.
		flipper.setOnTouchListener(this);
		leftInAnim = AnimationUtils.loadAnimation(this, R.anim.main_new_left_in);
		leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.main_new_left_out);
		// Only the two out-animations get listeners; the in-animations run without callbacks.
		leftOutAnim.setAnimationListener(new LeftOutAnimationListener(this));
		rightInAnim = AnimationUtils.loadAnimation(this, R.anim.main_new_right_in);
		rightOutAnim = AnimationUtils.loadAnimation(this, R.anim.main_new_right_out);
		rightOutAnim.setAnimationListener(new RightOutAnimationListener(this));
		
		groupSwitch = (RadioButton) findViewById(R.id.rbt);
		groupSwitch.setOnCheckedChangeListener(new GroupToggleListener(this));
		groupPointView = (ImageView) findViewById(R.id.group_point);
	}
	
	/**
	 * Builds one row per entry of groupListInfos.data, which must be non-null. Each name view is
	 * tagged with its list index for GroupSwitchClickListener, and taps on the bg view go to
	 * DismissPopupClickListener.
	 */
	public void showGroupPopup() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popu_group_layout, null);
		layout.findViewById(R.id.bg).setOnClickListener(new DismissPopupClickListener(this));
		ScrollView scrollview = (ScrollView)layout.findViewById(R.id.scrollview);
		LinearLayout rl = (LinearLayout)layout.findViewById(R.id.layout);
		for (int i = 0; i < groupListInfos.data.size(); i++) {
			View inflate = inflater.inflate(R.layout.popu_group_item, null);
			View line = inflate.findViewById(R.id.line);
			TextView tv = (TextView) inflate.findViewById(R.id.name);
			tv.setText(groupListInfos.data.get(i).groupName);
			tv.setTag(i);
			tv.setOnClickListener(new GroupSwitchClickListener(this));
			if(groupListInfos.data.get(i).hadUnreadMessage.equals("1")){
				inflate.findViewById(R.id.point).setVisibility(View.VISIBLE);
			}
			// The first row gets the top background, the last row the bottom background and a
			// hidden divider, and the rest the middle background. A single group takes only the
			// first branch, so its divider stays visible.
			if(i==0){
				tv.setBackgroundResource(R.drawable.selector_popu_group_item_top_bg);
			}else if(i == groupListInfos.data.size()-1){
				tv.setBackgroundResource(R.drawable.selector_popu_group_item_bottom_bg);
				line.setVisibility(View.INVISIBLE);
			}else{
				tv.setBackgroundResource(R.drawable.selector_popu_group_item_middle_bg);
			}
			rl.addView(inflate);
		}
		
		// Number of 40 dp rows that fit below a 50 dp band, using integer division. Example: 1920
		// px tall at 3x density gives (1920-150)/120 = 14.
		int max_num = (DensityUtil.getScreenHeight(this)-DensityUtil.dip2px(this,50f))/DensityUtil.dip2px(this,40f);
		int g_height;
		if(groupListInfos.data.size()>=max_num){//超过屏幕最大容纳值，则固定高度
			// The height is counted at 41 dp per row and converted to pixels below. Example: 14
			// rows give 574 dp; 3 groups give 123 dp.
			g_height = max_num * 41;
		}else{//小于屏幕最大容纳值，就以实际长度为准
			g_height = groupListInfos.data.size() * 41;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(this, 120f),DensityUtil.dip2px(this, g_height));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.topMargin = DensityUtil.dip2px(this, 50f);
		scrollview.setLayoutParams(layoutParams);
		// Full-screen window, focusable and touchable outside. The empty BitmapDrawable gives it a
		// background, which PopupWindow needs before outside touches can dismiss it.
		popuWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		popuWindow.setFocusable(true);
		popuWindow.setOutsideTouchable(true);
		popuWindow.update();
		popuWindow.setBackgroundDrawable(new BitmapDrawable());
		View parent = this.findViewById(R.id.title);
		popuWindow.setAnimationStyle(R.style.AlphaAnimationForPopupwindow);
		// Anchored under the title but shifted up 50 dp so it covers the title band. The scroll
		// view's 50 dp top margin then puts the rows just below the title.
		popuWindow.showAsDropDown(parent, 0, -DensityUtil.dip2px(this, 50f));
		
		popuWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * Updates the inherited group fields, saves id and name as two separate preference commits,
	 * and refetches home data with "0". It then records old_group_id so the next onResume counts
	 * the group as unchanged once data has arrived.
	 */
	void saveSelectedGroup(String group_id, String group_name) {
		familyGroupId = group_id;
		familyGroupName = group_name;
		getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).edit()
		.putString(PrefKeys.groupId, group_id).commit();
		getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).edit()
		.putString(PrefKeys.groupName, group_name).commit();
		titleView.setText(group_name);
		// 根据切换后不同的familyGroupId，获取首页信息
		ApiService.getInstance().getHomeMessage(MainNewActivity.this, "getHomeMessage", loginToken, group_id, "0");
		old_group_id = group_id;
	}
	final void showNotice() {
		// Hides the no-group layout if a group has appeared since showNoGroupLayout ran.
		if (noGroupLayout != null && noGroupLayout.getVisibility() == View.VISIBLE) {
			noGroupLayout.setVisibility(View.GONE);
		}
		noticeLayout.setVisibility(View.VISIBLE);

		noticeText = (TextView) findViewById(R.id.jrgg_text);
		noticeDate = (TextView) findViewById(R.id.jrgg_date);
		noticeAvatar = (ImageView) findViewById(R.id.jrgg_tx);
		// Each part is filled only when present. With no content, the text view keeps whatever it
		// already showed.
		if (mainInfos != null && mainInfos.data != null&&mainInfos.data.notice != null) {
			// 装载公告，有公告显示公告，没公告显示默认
			if (!TextUtils.isEmpty(mainInfos.data.notice.content)) {
				noticeText.setText(mainInfos.data.notice.content);
			}
			String tx_time;
			if (!TextUtils.isEmpty(mainInfos.data.notice.time)) {
				// Drops the last three characters and turns every '-' into '.', so the time must
				// be at least three characters long.
				tx_time = mainInfos.data.notice.time.substring(0, mainInfos.data.notice.time.length() - 3).replace("-", ".");
				noticeDate.setText("于 " + tx_time);
			} else {
				// With no time, uses the DateUtils result for a null argument, with the same '-'
				// to '.' change.
				tx_time = DateUtils.formatTimestampFull(null).replace("-", ".");
				noticeDate.setText("于 " + tx_time);
			}
			// The avatar is loaded only when the sender has a background URL; otherwise the view
			// keeps its earlier image.
			if (!TextUtils.isEmpty(mainInfos.data.notice.sendUserInfo.background)) {
				imageLoader.displayImage(mainInfos.data.notice.sendUserInfo.background, noticeAvatar, avatarOptions, firstDisplayListener);
			}
		}
	}
	
	/**
	 * Runs on every onResume without a group and attaches new join and create listeners each time.
	 */
	private void showNoGroupLayout() {
		noticeLayout.setVisibility(View.GONE);
		noGroupLayout = (LinearLayout) findViewById(R.id.no_group_layout);
		noGroupLayout.setVisibility(View.VISIBLE);
		ImageView join = (ImageView) findViewById(R.id.yk_join);
		join.setOnClickListener(new JoinGroupClickListener(this));
		ImageView create_group = (ImageView) findViewById(R.id.yk_create);
		create_group.setOnClickListener(new CreateFamilyGroupClickListener(this));
	}
	
	final void initPhotoFlipper() {
		DisplayImageOptions initOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_moren).showImageForEmptyUri(R.drawable.pic_moren)
				.showImageOnFail(R.drawable.pic_moren).displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(this, 10f)))
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
		String tx_time = "";
		// With an empty or missing album list, the existing pages stay as they are.
		if (mainInfos != null && mainInfos.data != null && mainInfos.data.groupAlbumList != null && mainInfos.data.groupAlbumList.size() > 0) {
			// 判断是否需要清空原View
			if (flipper.getChildCount() > 0) {
				flipper.removeAllViews();
			}
			for (int i = 0; i < mainInfos.data.groupAlbumList.size(); i++) {
				View layout = LayoutInflater.from(this).inflate(
						R.layout.main_jtxc_viewpaper_item_layout, null);
				// The index tag is what onTouch reads back into old_tab_id on a tap.
				layout.setTag(i);

				TextView nameText = (TextView) layout.findViewById(R.id.name);
				nameText.setText(mainInfos.data.groupAlbumList.get(i).sendUserInfo.name);

				TextView dateText = (TextView) layout.findViewById(R.id.date);
				tx_time = mainInfos.data.groupAlbumList.get(i).time;
				// Same trim as the notice time: last three characters removed, dashes turned into
				// dots.
				tx_time = tx_time.substring(0, tx_time.length() - 3).replace("-", ".");
				dateText.setText(tx_time);

				ImageView photoView = (ImageView) layout.findViewById(R.id.img);
				imageLoader.displayImage(mainInfos.data.groupAlbumList.get(i).photoUrl, photoView, initOptions, firstDisplayListener);

				ImageView avatarView = (ImageView) layout.findViewById(R.id.tx);
				imageLoader.displayImage(mainInfos.data.groupAlbumList.get(i).sendUserInfo.background, avatarView, avatarOptions, firstDisplayListener);
				flipper.addView(layout);
			}
			group_r.setVisibility(View.VISIBLE);
			for (int i = 0; i < 5-mainInfos.data.groupAlbumList.size(); i++) {
				RadioButton radioButton = (RadioButton) findViewById(RbId[4-i]);
				radioButton.setVisibility(View.GONE);
			}
			// Only a carousel with more than one page flips on its own, always with the left
			// animations; one page leaves mHasStartFlipping false, which turns off all
			// touch-driven flipping.
			if (flipper.getChildCount() > 1) {
				flipper.setInAnimation(leftInAnim);
		        flipper.setOutAnimation(leftOutAnim);
				flipper.startFlipping();
				mHasStartFlipping = true;
			} else {
				mHasStartFlipping = false;
			}
		}
	}

	@Override  
    public boolean onTouch(View v, MotionEvent event) {  
		// Flipping stops and the start point is recorded only when auto-flip is active.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			choose=0;
			if(mHasStartFlipping){
				canflip=false;
			flipper.stopFlipping();
			touchDownX = event.getX();  
			 touchDownY = event.getY();
			}
		  }
		  if(event.getAction() == MotionEvent.ACTION_MOVE) {  
			  float y=Math.abs(event.getY()-touchDownY);
			  float x=Math.abs(touchDownX-event.getX());
			  // A swipe needs under 10 px of vertical drift and over 50 px of horizontal travel.
			  // Example: down at x=300, move to x=220 with 4 px drift gives 80 px, and the finger
			  // moved left, so left is set and the next page will show.
			  if(y<10&&x>50&&mHasStartFlipping){
				  if(touchDownX>event.getX()){
					  left=true;
					  right=false;
				  }else if(touchDownX<event.getX()){
					  left=false;
					  right=true;
				  }
			  }
			  choose=2;
		  }
		  if(event.getAction() ==MotionEvent.ACTION_UP){
			  // A tap opens the album screen, then advances one page and restarts flipping if it
			  // was active.
			  if(choose==0){
				View current_View = flipper.getCurrentView();
				if (current_View != null) {
					// Parses the Integer index tag set in initPhotoFlipper.
					old_tab_id =Integer.valueOf(current_View.getTag().toString());
				}
				startActivity(new Intent(MainNewActivity.this, PhotosAllActivity.class));
				if(mHasStartFlipping){
					flipper.setInAnimation(leftInAnim);
					flipper.setOutAnimation(leftOutAnim);
					flipper.showNext();
					
					flipper.setInAnimation(leftInAnim);
					flipper.setOutAnimation(leftOutAnim);
					flipper.startFlipping(); 
				}
			  }else
			  if(choose==2&&mHasStartFlipping){
				  if(left){
					  flipper.setInAnimation(leftInAnim);
					  flipper.setOutAnimation(leftOutAnim);
					  flipper.showNext();
					  left=false;right=false;
				  }
				  if(right){
					  flipper.setInAnimation(rightInAnim);
					  flipper.setOutAnimation(rightOutAnim);
					  flipper.showPrevious();
					  left=false;right=false;
				  }
				  canflip=true;
				  //有触摸并且滑动时候，顺顺方向继续播放  
				  scheduleAutoFlip();
			  }
		  }
		  return true;
	}
	
	@Override
	public void onResponse(Response response) throws Exception {
		// resultCode is inherited state, read after the superclass has handled the response.
		super.onResponse(response);
		String get_request_flag = response.getRequest().getRequestFlag();
		if (resultCode == 0 && get_request_flag.equals("getHomeMessage")) {
			NewMainInfos temp_obj = response.getObject(NewMainInfos.class);
			// A reply without data is dropped, so the previous mainInfos stays in use.
			if(temp_obj.data != null){
				mainInfos = temp_obj;
				handler.sendEmptyMessage(1);
			}
		}
		// Weather is stored and posted whatever resultCode is. Group lists are accepted only with
		// resultCode 0 and non-null data.
		if (get_request_flag.equals("getWeatherMessage")) {
			infos = response.getObject(WeatherInfos.class);
			handler.sendEmptyMessage(2);
		}
		else if (resultCode == 0
				&& get_request_flag.equals("getGroupList")) {
			UserGroupListInfos temp_obj = response.getObject(UserGroupListInfos.class);
			if (temp_obj.data != null) {
				groupListInfos = temp_obj;
				handler.sendEmptyMessage(3);
			}
		}else if (resultCode == 0&&get_request_flag.equals("getGroupList_no_show_popu")) {
			UserGroupListInfos temp_obj = response.getObject(UserGroupListInfos.class);
			if (temp_obj.data != null) {
				groupListInfos = temp_obj;
				handler.sendEmptyMessage(4);
			}
		}
	}
	
	/**
	 * Fills the three cards from publicInfo entries by location "1", "2" or "3". Other locations
	 * are ignored, and when a location repeats, the later entry wins. Only card 1 shows content.
	 * New click listeners are attached on every call.
	 */
	final void initInfoCards() {
		DisplayImageOptions initOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_moren).showImageForEmptyUri(R.drawable.pic_moren)
				.showImageOnFail(R.drawable.pic_moren).displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(this, 10f)))
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
		DisplayImageOptions initOptions2 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_moren).showImageForEmptyUri(R.drawable.pic_moren)
				.showImageOnFail(R.drawable.pic_moren).displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(this, 10f)))
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
		cardImage1 = (ImageView) findViewById(R.id.zx_img1);
		cardImage2 = (ImageView) findViewById(R.id.zx_img2);
		cardImage3 = (ImageView) findViewById(R.id.zx_img3);
		cardTitle1 = (TextView) findViewById(R.id.zx_text1_title);
		cardContent1 = (TextView) findViewById(R.id.zx_text1_content);
		cardTitle2 = (TextView) findViewById(R.id.zx_text2_name1);
		cardTitle3 = (TextView) findViewById(R.id.zx_text2_name2);
		// mainInfos.data.publicInfo must be non-null here; unlike the other render methods, this
		// one does not check it.
		for(NewMainInfos.NewMainPublicInfo info:mainInfos.data.publicInfo){
			if(info.location.equals("1")){
				imageLoader.displayImage(info.conver, cardImage1, initOptions2, firstDisplayListener);
				cardTitle1.setText(info.header);
				cardContent1.setText(info.content);
			}else if(info.location.equals("2")){
				imageLoader.displayImage(info.conver, cardImage2, initOptions, firstDisplayListener);
				cardTitle2.setText(info.header);
			}else if(info.location.equals("3")){
				imageLoader.displayImage(info.conver, cardImage3, initOptions, firstDisplayListener);
				cardTitle3.setText(info.header);
			}
		}
		infoLayout1 = (LinearLayout) findViewById(R.id.zx_layout1);
		infoLayout1.setOnClickListener(new WebLinkOneClickListener(this));
		infoLayout2 = (RelativeLayout) findViewById(R.id.zx_layout2);
		infoLayout2.setOnClickListener(new WebLinkTwoClickListener(this));
		infoLayout3 = (RelativeLayout) findViewById(R.id.zx_layout3);
		infoLayout3.setOnClickListener(new WebLinkThreeClickListener(this));
	}
	
	final void showWeather() {
		if (infos != null && infos.data != null) {
			addressView.setText(TextUtils.isEmpty(infos.data.city) ? "" : infos.data.city);
			// Uses only the first forecast entry and leaves the temperature unchanged when the
			// list is empty.
			if(infos.data.forecast.size()>0){
				statusView.setText(infos.data.forecast.get(0).type);
				String high = infos.data.forecast.get(0).high;
				String low = infos.data.forecast.get(0).low;
				// Removes both label words from each value. Example: high "高温 30℃" and low "低温
				// 20℃" are shown as " 30℃ / 20℃".
				if (high.contains("低温")) {
					high = high.replace("低温", "");
				}
				if (high.contains("高温")) {
					high = high.replace("高温", "");
				}
				if (low.contains("低温")) {
					low = low.replace("低温", "");
				}
				if (low.contains("高温")) {
					low = low.replace("高温", "");
				}
				temperatureView.setText(high + " /" + low);
			}
		}
	}
	/*
	 * 显示背景图片并设置文字颜色
	 */
	final void show_bg_pic() {
		// Needs mainInfos.data.date non-null. The background fades in over 500 ms through
		// backgroundOptions.
		imageLoader.displayImage(mainInfos.data.date.background, headerImage, backgroundOptions, firstDisplayListener);
		// fontColor is hex RRGGBB, e.g. "ffffff" for white, shown fully opaque. A non-hex value
		// throws.
		int color = Integer.parseInt(mainInfos.data.date.fontColor, 16);
		// 获取到颜色模式
		int background_color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
		addressView.setTextColor(background_color);
		statusView.setTextColor(background_color);
		temperatureView.setTextColor(background_color);
		dateView.setTextColor(background_color);
		weekView.setTextColor(background_color);
		dayView.setTextColor(background_color);
		lunarView.setTextColor(background_color);
		suitView.setTextColor(background_color);
		avoidView.setTextColor(background_color);
		avoidView.setTextColor(background_color);
	}

	private void showDate() {
		// Adds one to DateUtils' month, so a month value of 0 is shown as 1. The day is used as
		// returned, and dayView is not set here.
		String month = String.valueOf(DateUtils.getCurrentMonth() + 1);
		String day = String.valueOf(DateUtils.getCurrentDay());
		String week = DateUtils.getWeekdayStarred(null);

		dateView.setText(month + "月" + day + "日");
		weekView.setText(week);
	}

	final void showAlmanac() {
		if(mainInfos != null && mainInfos.data != null&&mainInfos.data.almanac != null){
			lunarView.setText("农历：" + mainInfos.data.almanac.almanac);
			/* 拼接宜 */
			String[] y_string = mainInfos.data.almanac.yi.split(" ");
			String[] j_string = mainInfos.data.almanac.ji.split(" ");
			StringBuffer buf_y = new StringBuffer();
			StringBuffer buf_j = new StringBuffer();
			// Keeps at most the first four words, each followed by a space. Example: "a b c d e f"
			// becomes "a b c d ".
			for (int i = 0; i < y_string.length; i++) {
				if (i < 4) {
					buf_y.append(y_string[i] + " ");
				}
			}
			if (y_string.length <= 0) {
				buf_y.append(mainInfos.data.almanac.yi);
			}
			for (int i = 0; i < j_string.length; i++) {
				if(i<4){
					buf_j.append(j_string[i] + " ");
				}
			}
			if (j_string.length <= 0) {
				buf_j.append(mainInfos.data.almanac.ji);
			}
			
			suitView.setText("宜：" + buf_y.toString());
			avoidView.setText("忌：" + buf_j.toString());
		}
	}

	private void initImageOptions() {
		photoOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_moren).showImageForEmptyUri(R.drawable.pic_moren)
				.showImageOnFail(R.drawable.pic_moren).displayer(new SimpleBitmapDisplayer()).resetViewBeforeLoading(false)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();

		// Avatars are rounded with a 50 px radius; background images fade in over 500 ms.
		avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.morentx).showImageForEmptyUri(R.drawable.morentx)
				.showImageOnFail(R.drawable.morentx).displayer(new RoundedBitmapDisplayer(50)).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();

		 backgroundOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_moren).showImageForEmptyUri(R.drawable.pic_moren)
				.showImageOnFail(R.drawable.pic_moren).displayer(new FadeInBitmapDisplayer(500)).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).build();
		// One listener shared by every displayImage call in this activity.
		firstDisplayListener = new FadeInImageListener();
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by all instances for the life of the process, and it grows by
		 * one entry per new URI. It is wrapped by Collections.synchronizedList because loader
		 * callbacks can use it.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Fades an image in only the first time its URI completes; later loads of the same
				// URI show it at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 自动获取城市天气,如果没有
			try {
				// Starts from the saved device city, or a fixed default when none is saved, so a
				// null location still yields a weather request.
				city = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).getString(
						PrefKeys.citySelfDevice, "北京");
				locationClient.stop();
				if (location != null) {
					DebugLog.logString("定位输出的城市地址为：" + location.getCity()); // 地址定位
					DebugLog.logString("定位输出的城市Code为：" + location.getCityCode()); // 城市代码CODE-定位
					city = location.getCity();
					if (!TextUtils.isEmpty(city)) {
						if (city.contains("市") || city.contains("省")) {
							// Cuts the last character whenever either marker appears anywhere in
							// the name. Example: a name ending in 市 loses that last character.
							city = city.substring(0, city.length() - 1);
						}
					}
					// Saves the result even when the location's city is empty, replacing the
					// earlier saved value.
					getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).edit()
							.putString(PrefKeys.citySelfDevice, city).commit();
				}
				// 获取天气显示到首页
				ApiService.getInstance().getWeather(MainNewActivity.this,
						"getWeatherMessage", city, null);
				// Cleared after the first fix, so later weather requests need startLocation again.
				locationClient = null;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {
		}
	};

	/**
	 * Set in startLocation and nulled once the receiver has handled a location.
	 */
	private LocationClient locationClient;

	private void scheduleAutoFlip() {
		// Cancelling drops any restart still pending from an earlier swipe, so only the latest
		// swipe's 3-second wait counts.
		timer.cancel();
		// 停3秒再播放  
		timer = new Timer();  
		// One-shot task after 3000 ms with this activity passed in; nothing repeats from this
		// timer.
		timer.schedule(new MainFlipTimerTask(this), 3000);
	}
	
}
