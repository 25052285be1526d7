/*
 * Shows a family group's wish list together with a progress display whose bar height, distance
 * text and images are chosen from the int `level`. onResume and saveGroup request hope messages
 * for the current group. onResponse routes each reply by its request flag: a getHopeMessage reply
 * is parsed into wishInfos and handler message 1 is posted, and group-list replies replace
 * groupListInfos and post message 2 or 3. The adapter reads wishInfos.data, and updateLevel sets
 * stepSize, currentLevel and levelIndex before it moves fwLayout and resizes the progress bar. The
 * group popup calls saveGroup, which records the chosen group and fetches its data again.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos.UserGroupListInfo;
import com.quatera.onefamily.net.response.info2.WishInfos;
import com.quatera.onefamily.net.response.info2.WishInfos.WishInfo;
import com.quatera.onefamily.net.response.info2.WishInfos.WishListInfo;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.util.PrefKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class WishActivity extends BaseActivity
{
	/** 标題 */
	private TextView titleText;

	RadioButton rbt;
	PopupWindow groupPopup;
	ImageView groupPoint;

	/** 弹窗 */
	RelativeLayout fwLayout;
	TextView fwText;
	private TextView fwHeightText;

	/** 单位 */
	private TextView unitText;

	/** 击败人数 */
	private TextView bfJbText;
	/** 飞虫图片 */
	ImageView kdImage;

	/** 进度 */
	private ImageView progressImage;

	/** 进度文字图片 */
	private ImageView progressFlagImage;

	/** 启动按钮 */
	private ImageView startButton;

	private ImageView fwPoint;

	/** 留言列表 */
	private ListView listView;

	private String selfUserId;

	private String lastGroupId;

	/**
	 * Backs the list with a reordered copy of wishInfos.data.hopeList. refreshItems dereferences
	 * wishInfos.data directly, so it must run only once a parse has succeeded.
	 */
	class WishListAdapter extends BaseAdapter
	{
		Context context;
		ArrayList<WishListInfo> items;

		public WishListAdapter(Context context)
		{
			super();
			this.context = context;
		}

		/**
		 * Rebuilds items in two passes: first the entries whose userId equals selfUserId, then
		 * every other entry in its parsed order. For example, [B, A, C] with self A becomes [A, B,
		 * C]. If several entries match, selfBackground and selfName keep the values of the last
		 * one.
		 */
		public void refreshItems()
		{
			if(items == null)
				items = new ArrayList<WishInfos.WishListInfo>();
			else
				items.clear();

			for(WishListInfo info:wishInfos.data.hopeList)
				if(info.userId.equals(selfUserId))
				{
					items.add(info);
					selfBackground = info.background;
					selfName = info.name;
				}
			for(WishListInfo info:wishInfos.data.hopeList)
				if(!info.userId.equals(selfUserId))
					items.add(info);
		}

		@Override
		public int getCount()
		{
			// items stays null until the first refreshItems, so the list shows zero rows rather
			// than failing.
			return items != null?items.size():0;
		}

		@Override
		public Object getItem(int position)
		{
			return items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			WishListInfo info = items.get(position);

			// convertView is ignored and a new row is inflated on every call, so no view state
			// carries from one position to another.
			View view = LayoutInflater.from(context).inflate(R.layout.wish_listview_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.tx);
			imageLoader.displayImage(info.background, img, displayOptions, displayListener);
			TextView nameText = (TextView) view.findViewById(R.id.name);
			nameText.setText(info.name);
			TextView wishText = (TextView) view.findViewById(R.id.textView2);
			wishText.setText(info.homeNum);
			ImageView point = (ImageView) view.findViewById(R.id.point);
			// The dot is shown only when newCreateHopeNum is non-empty and parses to a positive
			// integer; a non-numeric value makes Integer.valueOf throw NumberFormatException.
			if(!TextUtils.isEmpty(info.newCreateHopeNum) && Integer.valueOf(info.newCreateHopeNum) > 0)
				point.setVisibility(View.VISIBLE);
			else if(point.getVisibility() == View.VISIBLE)
				point.setVisibility(View.INVISIBLE);

			return view;
		}
	}

	/**
	 * Fades a bitmap in only the first time its URL finishes loading. shownUrls is static, so
	 * later loads of the same URL in any instance appear without the 500 ms fade.
	 */
	private static class FadeInDisplayListener extends SimpleImageLoadingListener
	{
		static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap)
		{
			if(loadedBitmap != null)
			{
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !shownUrls.contains(imageUri);
				if(firstDisplay)
				{
					FadeInBitmapDisplayer.animate(imageView, 500);
					shownUrls.add(imageUri);
				}
			}
		}
	}

	/**
	 * WishHandler is given this activity; parseWishInfos posts code 1 to it, and onResponse posts
	 * codes 2 and 3.
	 */
	Handler handler = new WishHandler(this);

	/**
	 * The same drawable serves as the loading, empty-URI and failure image; bitmaps get rounded
	 * corners of radius 50 and are cached both in memory and on disk.
	 */
	private void initDisplayOptions()
	{
		//加载图片时的配置
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.morentx).showImageForEmptyUri(R.drawable.morentx).showImageOnFail(R.drawable.morentx).displayer(new RoundedBitmapDisplayer(50))
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		displayListener = new FadeInDisplayListener();
	}

	/**
	 * Static, so one value is shared by every WishActivity instance in the process.
	 */
	public static boolean needRefresh = false;

	WishInfos wishInfos;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener displayListener;
	String touchState = "";
	private ImageView shareButton;
	private ImageView mainBg;

	/**
	 * All three arrays are indexed by levelIndex (0 to 3), so each level band picks its matching
	 * text, bug and background image; each array needs four entries.
	 */
	private int[] textImages = { R.drawable.wish_text_img, R.drawable.wish_text_img2, R.drawable.wish_text_img3, R.drawable.wish_text_img4 };
	private int[] kdImages = { R.drawable.wish_kd, R.drawable.wish_kd2, R.drawable.wish_kd3, R.drawable.wish_kd4 };
	private int[] bgImages = { R.drawable.wish_main_bg, R.drawable.wish_main_bg2, R.drawable.wish_main_bg3, R.drawable.wish_main_bg4 };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wish);

		initViews();
		initDisplayOptions();

		// Read after the views are built; it is null when the preference key is absent.
		selfUserId = getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).getString(PrefKeys.userId, null);
		registerActivity("WishActivity", this);

		// Records the group whose data is expected, so that onResume can tell whether the group
		// has changed.
		lastGroupId = familyGroupId;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		boolean refresh;
		// refresh is true only when the group is unchanged and a parse has succeeded; the last
		// argument is then null, otherwise it is "0" and lastGroupId is updated. After a failed
		// parse, wishInfos is null, so the next resume sends "0" again.
		if(!TextUtils.isEmpty(lastGroupId) && lastGroupId.equals(familyGroupId) && wishInfos != null)
			refresh = true;
		else
		{
			refresh = false;
			lastGroupId = familyGroupId;
		}

		ApiService.getInstance().getHopeMessage(this, "getHopeMessage", loginToken, familyGroupId, refresh?null:"0");
		titleText.setText(!TextUtils.isEmpty(familyGroupName)?familyGroupName:"一家");

		// The group switch appears only with more than one group, and its dot shows if any group
		// has hadUnreadMessage "1". Otherwise the group list is requested under the
		// getGroupList_no_show_popu flag, and its reply posts message 3.
		if(groupListInfos.data != null && groupListInfos.data.size() > 1)
		{
			rbt.setVisibility(View.VISIBLE);
			boolean hadUnread = false;
			for(UserGroupListInfo info:groupListInfos.data)
			{
				if(info.hadUnreadMessage.equals("1"))
					hadUnread = true;
			}
			if(hadUnread)
				groupPoint.setVisibility(View.VISIBLE);
			else
				groupPoint.setVisibility(View.INVISIBLE);
		}
		else
		{
			rbt.setVisibility(View.INVISIBLE);
			ApiService.getInstance().getGroupList(this, "getGroupList_no_show_popu", userId); //更新群列表缓存
		}
	}

	private void initViews()
	{
		titleText = (TextView) findViewById(R.id.title);

		startButton = (ImageView) findViewById(R.id.start);
		// Every listener receives the activity itself instead of holding view references.
		startButton.setOnTouchListener(new WishTouchListener(this));

		listView = (ListView) findViewById(R.id.listView1);
		adapter = new WishListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WishItemClickListener(this));
		//去掉item点击时的背景
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		progressImage = (ImageView) findViewById(R.id.progress_img);
		fwLayout = (RelativeLayout) findViewById(R.id.fw_layout);
		fwText = (TextView) findViewById(R.id.fw_txt);
		fwText.setOnClickListener(new WishCompleteClickListener(this));
		kdImage = (ImageView) findViewById(R.id.img_kd);
		// The pre-draw listener is attached to kdImage's view tree, so it fires before that view
		// draws.
		kdImage.getViewTreeObserver().addOnPreDrawListener(new WishPreDrawListener(this));
		fwPoint = (ImageView) findViewById(R.id.fw_point);
		fwHeightText = (TextView) findViewById(R.id.fw_height_txt);
		unitText = (TextView) findViewById(R.id.dw);
		bfJbText = (TextView) findViewById(R.id.bf_jb_txt);

		rbt = (RadioButton) findViewById(R.id.rbt);
		rbt.setOnCheckedChangeListener(new WishGroupCheckListener(this));

		groupPoint = (ImageView) findViewById(R.id.group_point);

		shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(new WishShareClickListener(this));

		mainBg = (ImageView) findViewById(R.id.main_bg);

		progressFlagImage = (ImageView) findViewById(R.id.wish_img_jd_flag);
	}

	public void showGroupPopup()
	{
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popu_group_layout, null);
		layout.findViewById(R.id.bg).setOnClickListener(new WishDismissClickListener(this));

		ScrollView scrollview = (ScrollView) layout.findViewById(R.id.scrollview);
		LinearLayout inlayout = (LinearLayout) layout.findViewById(R.id.layout);

		for (int i = 0; i < groupListInfos.data.size(); i++)
		{
			View itemLayout = layoutInflater.inflate(R.layout.popu_group_item, null);
			View line = itemLayout.findViewById(R.id.line);

			TextView groupName = (TextView) itemLayout.findViewById(R.id.name);
			groupName.setText(groupListInfos.data.get(i).groupName);
			// The tag stores the row index, which WishGroupSelectListener can use to find the
			// group in groupListInfos.data.
			groupName.setTag(i);
			groupName.setOnClickListener(new WishGroupSelectListener(this));
			if(groupListInfos.data.get(i).hadUnreadMessage.equals("1"))
			{
				ImageView imageView = (ImageView) itemLayout.findViewById(R.id.point);
				imageView.setVisibility(View.VISIBLE);
			}

			// The first row gets the top background, the last row gets the bottom background with
			// its divider hidden, and the others get the middle one. A single group takes the top
			// branch, so its divider stays visible.
			if(i == 0)
				groupName.setBackgroundResource(R.drawable.selector_popu_group_item_top_bg);
			else if(i == groupListInfos.data.size() - 1)
			{
				groupName.setBackgroundResource(R.drawable.selector_popu_group_item_bottom_bg);
				line.setVisibility(View.INVISIBLE);
			}
			else
				groupName.setBackgroundResource(R.drawable.selector_popu_group_item_middle_bg);

			inlayout.addView(itemLayout);
		}

		int width = DensityUtil.getScreenWidth(this);
		int padding = DensityUtil.dip2px(this, 50);
		// The rows that fit are the screen width minus 50 dp, divided by 40 dp. If dip2px scales
		// by a density of 3 on a 1080 px screen, (1080 − 150) / 120 = 7. Ten groups then give a
		// 287 dp scroll view (7 × 41), and three groups give 123 dp.
		int numPerLine = (width - padding) / DensityUtil.dip2px(this, 40);
		int scrollviewHeight;
		if(groupListInfos.data.size() >= numPerLine)
			scrollviewHeight = numPerLine * 41;
		else
			scrollviewHeight = groupListInfos.data.size() * 41;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 120), DensityUtil.dip2px(this, scrollviewHeight));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = DensityUtil.dip2px(this, 50);
		scrollview.setLayoutParams(params);

		groupPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		groupPopup.setFocusable(true);
		groupPopup.setOutsideTouchable(true); // 设置点击外部关闭窗口
		groupPopup.update();
		// Without a background drawable, PopupWindow does not dismiss on outside touches or the
		// back key.
		groupPopup.setBackgroundDrawable(new BitmapDrawable());
		TextView title = (TextView) findViewById(R.id.title);
		groupPopup.setAnimationStyle(R.style.AlphaAnimationForPopupwindow);
		groupPopup.showAsDropDown(title, 0, -DensityUtil.dip2px(this, 50));

		groupPopup.setOnDismissListener(new WishPopupDismissListener(this));
	}

	WishListAdapter adapter;
	String selfName;
	String selfBackground;

	/**
	 * Sets lastGroupId to the new group after requesting with "0", so a later onResume asks for
	 * null once wishInfos has loaded. The id and name are committed separately, each through a
	 * fresh editor.
	 */
	void saveGroup(String groupId, String groupName)
	{
		familyGroupId = groupId;
		familyGroupName = groupName;
		getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupId, groupId).commit();
		getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupName, groupName).commit();
		titleText.setText(groupName);
		ApiService.getInstance().getHopeMessage(this, "getHopeMessage", loginToken, groupId, "0");
		lastGroupId = groupId;
	}

	int pendingValue;

	/**
	 * Divided by 20, 40, 60 or 80 in updateLevel; while it is 0, stepSize is 0 and the bar and
	 * fwLayout stay at their base positions.
	 */
	int totalLength;

	private int stepSize;
	private int currentLevel;
	private int levelIndex;
	String unitLabel;

	/**
	 * Hides the layout, gives it a bottom margin of stepSize × currentLevel + 18 dp, then animates
	 * it from that distance below back to 0, so it appears to rise from the base. With stepSize
	 * 30, currentLevel 13 and a density of 3, that distance is 390 + 54 = 444 px.
	 */
	private void animateFwLayout()
	{
		fwLayout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fwLayout.getLayoutParams();
		params.bottomMargin = stepSize * currentLevel + DensityUtil.dip2px(this, 18);
		fwLayout.setLayoutParams(params);

		TranslateAnimation moveAnimation = new TranslateAnimation(0, 0, stepSize * currentLevel + DensityUtil.dip2px(this, 18), 0);
		moveAnimation.setInterpolator(new OvershootInterpolator());
		moveAnimation.setDuration(2500);
		moveAnimation.setStartOffset(10);
		moveAnimation.setAnimationListener(new WishAnimationListener(this));
		fwLayout.startAnimation(moveAnimation);
	}

	private void updateProgressHeight()
	{
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressImage.getLayoutParams();
		// The bar's top sits at the same height as fwLayout's margin, minus the 18 dp offset.
		params.height = stepSize * currentLevel;
		progressImage.setLayoutParams(params);
	}

	/**保留最新的distance数值*/
	String distanceValue = null;

	private void updateLevelText(String value, String unit)
	{
		if(!TextUtils.isEmpty(value))
		{
			// Keeps at most three digits after the point by cutting the string, not rounding. For
			// "1.23456", the length is 7 and the index is 1, so 7 − 1 = 6 > 4 and it is cut at 5,
			// giving "1.234".
			if(value.contains("."))
			{
				int index = value.indexOf(".");
				if(value.length() - index > 4)
				{
					index += 4;
					value = value.substring(0, index);
				}
			}

			distanceValue = value;
			fwHeightText.setText(value);
		}
		// An empty value leaves distanceValue and the height text as they were, but the unit and
		// the ranking are still updated.
		unitLabel = unit;
		unitText.setText(unit);
		bfJbText.setText(wishInfos.data.ranking);
	}

	int level = 13;
	private int levelStep = 20;

	/**
	 * Lifts the start button 10 px with an overshoot. The repeat count stays at its default of
	 * zero, so the move plays once.
	 */
	public void animateStartButton()
	{
		TranslateAnimation moveAnimation = new TranslateAnimation(0, 0, 0, -10);
		moveAnimation.setInterpolator(new OvershootInterpolator());
		moveAnimation.setDuration(1000);
		moveAnimation.setStartOffset(10);
		moveAnimation.setRepeatMode(Animation.REVERSE);
		startButton.startAnimation(moveAnimation);
	}

	/**更新level称号（图片）*/
	final void updateLevel()
	{
		// Maps level onto four bands. Levels up to 20 use 20 steps at 150 km each, so level 13
		// shows "1950" 公里. Levels 21 to 60 use 40 steps at 0.025 light-years. Levels 61 to 120 use
		// 60 steps at a rounded 26.666666 each, so level 63 gives 3 × 26.666666 + 0.5 → 80. Levels
		// 121 to 200 use 80 steps at 300 each. Above 200 no branch matches, so the previous
		// stepSize, currentLevel and levelIndex are reused.
		if(level <= 20)
		{
			stepSize = totalLength / 20;
			currentLevel = level;
			updateLevelText(String.valueOf(150 * currentLevel), "公里");
			levelIndex = 0;
		}
		else if(level <= 60)
		{
			stepSize = totalLength / 40;
			currentLevel = level - 20;
			updateLevelText(String.valueOf(0.025f * currentLevel), "光年");
			levelIndex = 1;
		}
		else if(level <= 120)
		{
			stepSize = totalLength / 60;
			currentLevel = level - 60;
			int lightYears = (int) (26.666666f * currentLevel + 0.5);
			updateLevelText(String.valueOf(lightYears), "光年");
			levelIndex = 2;
		}
		else if(level <= 200)
		{
			stepSize = totalLength / 80;
			currentLevel = level - 120;
			int lightYears = (int) (300f * currentLevel);
			updateLevelText(String.valueOf(lightYears), "光年");
			levelIndex = 3;
		}
		animateFwLayout();
		updateProgressHeight();
		mainBg.setBackgroundResource(bgImages[levelIndex]);
		kdImage.setImageResource(kdImages[levelIndex]);
		progressFlagImage.setImageResource(textImages[levelIndex]);
		//有新完成飞虫，向上飞的地方要有小红点
		if(!TextUtils.isEmpty(wishInfos.data.hadUnreadCompleteHopeNum))
			if(Integer.valueOf(wishInfos.data.hadUnreadCompleteHopeNum) > 0)
				fwPoint.setVisibility(View.VISIBLE);
			else if(fwPoint.getVisibility() == View.VISIBLE)
				fwPoint.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResponse(Response response) throws Exception
	{
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		// resultCode is read only after super.onResponse has run. A reply whose "data" is null
		// leaves the previous wishInfos untouched.
		if(resultCode == 0 && flag.equals("getHopeMessage"))
		{
			JSONObject result = new JSONObject(response.getString());
			if(!result.isNull("data"))
				parseWishInfos(result);
		}
		else if(resultCode == 0 && flag.equals("getGroupList"))
		{
			UserGroupListInfos listInfos = response.getObject(UserGroupListInfos.class);
			if(listInfos.data != null)
			{
				groupListInfos = listInfos;
				// getGroupList and getGroupList_no_show_popu store the list the same way, but post
				// different message codes (2 and 3).
				handler.sendEmptyMessage(2);
			}
		}
		else if(resultCode == 0 && flag.equals("getGroupList_no_show_popu"))
		{
			UserGroupListInfos listInfos = response.getObject(UserGroupListInfos.class);
			if(listInfos.data != null)
			{
				groupListInfos = listInfos;
				handler.sendEmptyMessage(3);
			}
		}
	}

	/**
	 * Builds wishInfos from scratch. A parse failure leaves it null, as if nothing had loaded. The
	 * hopeList object is iterated by key, so the order follows the JSON keys. The handler is
	 * notified only when parsing succeeds.
	 */
	private void parseWishInfos(JSONObject result)
	{
		wishInfos = new WishInfos();
		WishInfo wishInfo = new WishInfo();
		ArrayList<WishListInfo> hopeList = new ArrayList<WishInfos.WishListInfo>();

		try
		{
			JSONObject data = result.getJSONObject("data");
			// These three keys are required: a missing one throws and ends in the catch. The
			// per-entry fields below are optional and keep their defaults when null.
			wishInfo.completeHopeNum = data.getString("completeHopeNum");
			wishInfo.hadUnreadCompleteHopeNum = data.getString("hadUnreadCompleteHopeNum");
			wishInfo.ranking = data.getString("ranking");

			JSONObject hopeListsData = data.getJSONObject("hopeList");
			Iterator<String> it = hopeListsData.keys();
			while (it.hasNext())
			{
				WishListInfo hopeInfo = new WishListInfo();
				JSONObject hopeInfoJSONObject = hopeListsData.getJSONObject(it.next());
				if(!hopeInfoJSONObject.isNull("userId"))
					hopeInfo.userId = hopeInfoJSONObject.getString("userId");
				if(!hopeInfoJSONObject.isNull("name"))
					hopeInfo.name = hopeInfoJSONObject.getString("name");
				if(!hopeInfoJSONObject.isNull("background"))
					hopeInfo.background = hopeInfoJSONObject.getString("background");
				if(!hopeInfoJSONObject.isNull("newCreateHopeNum"))
					hopeInfo.newCreateHopeNum = hopeInfoJSONObject.getString("newCreateHopeNum");
				if(!hopeInfoJSONObject.isNull("homeNum"))
					hopeInfo.homeNum = hopeInfoJSONObject.getString("homeNum");

				hopeList.add(hopeInfo);
			}

			wishInfo.hopeList = hopeList;
			wishInfos.data = wishInfo;
			// Posted only after wishInfos.data is assigned, so the handler sees a complete object.
			handler.sendEmptyMessage(1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			wishInfos = null;
		}
	}
}
