/*
 * Shows the reminder and praise overview for the current family group, with six clickable items,
 * each bound to its own listener. Each onResume requests the overview for the stored group id and
 * checks the inherited group list to decide whether the group switch is shown. onResponse parses
 * replies into fields and signals a handler: 1 for the overview, 2 for a group list shown as a
 * dropdown, and 3 for a group list fetched without one. saveGroupAndLoad persists a chosen group
 * and requests that group's overview.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info.RemindMainInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.util.PrefKeys;

public class WarnMainActivity extends BaseActivity{

	
	RadioButton groupSwitch;
	PopupWindow groupPopup;
	ImageView groupPointView;
	
	private TextView titleView;
	private ImageView warnImage;//你已经做的很好 
	private ImageView txjrImage;//提醒家人
	private RelativeLayout sdwaLayout;//谁对我说
	private RelativeLayout fctxLayout;//我发出的提醒
	private RelativeLayout sdtxLayout;//谁提醒了我
	private RelativeLayout fcwaLayout;//我对谁说
	TextView waNumsView,txNumsView;
	
	/**
	 * Last parsed overview; onResponse replaces it on each successful overview reply, even when
	 * that reply parses to null, but signals the handler only when it is non-null.
	 */
	RemindMainInfos remindInfo;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warn_main);
		initViews();
		
		BaseActivity.registerActivity("WarnMainActivity", this);
	}
	
	
	
	/**
	 * Builds one dropdown row per group in groupListInfos.data, which must be non-null. Each row
	 * carries its index tag, an unread point for a hadUnreadMessage of "1", and a top, middle or
	 * bottom background.
	 */
	public void showGroupPopup(){
		LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View groupPopupView = mLayoutInflater.inflate(R.layout.popu_group_layout, null);
		
		groupPopupView.findViewById(R.id.bg).setOnClickListener(new WarnMainDismissPopupListener(this));
		
		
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
			nameView.setTag(i);
			nameView.setOnClickListener(new WarnMainGroupPickListener(this));
			if(groupListInfos.data.get(i).hadUnreadMessage.equals("1")){
				ImageView pointView = (ImageView) item.findViewById(R.id.point);
				pointView.setVisibility(View.VISIBLE);
			}
			// With only one group, just this branch runs, and that row's divider stays visible.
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
		// The visible row limit comes from screen height minus 50dp, divided by 40dp, while each
		// row is laid out as 41dp.
		int maxCount = (DensityUtil.getScreenHeight(this) - DensityUtil.dipToPx(this, 50)) / DensityUtil.dipToPx(this, 40);
		
		// Example: with a limit of 14, 3 groups give 3 rows and a 123dp list, while 30 groups are
		// capped at 14 rows (574dp) and scroll.
		if(groupListInfos.data.size() >= maxCount){
			count = maxCount;
		}
		else{
			count = groupListInfos.data.size();
		}
		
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
		groupPopup.showAsDropDown(title, 0, -DensityUtil.dipToPx(this, 50));
		groupPopup.setOnDismissListener(new WarnMainUncheckListener(this));
	}
	
	
	/**
	 * The overview request here carries the new groupId, so the content follows the chosen group
	 * at once. Both preferences are written with commit, which blocks until stored.
	 */
	void saveGroupAndLoad(String groupId, String groupName){
		//保存新的currentId
		familyGroupId= groupId;
		familyGroupName = groupName;
		getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupId, groupId).commit();
		getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupName, groupName).commit();
		
		titleView.setText(groupName);
		
		ApiService.getInstance().getTagOverviewInfo(this, "getOverviewInfo", 
				loginToken, groupId);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Uses the inherited familyGroupId, which saveGroupAndLoad updates together with the
		// stored preference.
		ApiService.getInstance().getTagOverviewInfo(this, "getOverviewInfo", 
				loginToken, familyGroupId);
		
		titleView.setText(TextUtils.isEmpty(familyGroupName) ? "一家" : familyGroupName);
		
		// Two or more groups show the switch and, if any group has unread messages, its point.
		// Otherwise the switch is hidden and the list is fetched with the no-popup flag, so a
		// later resume can offer it.
		if(groupListInfos.data != null && groupListInfos.data.size() > 1){
			groupSwitch.setVisibility(View.VISIBLE);
			
			boolean hadUnread = false;
			for(UserGroupListInfos.UserGroupListInfo groupListInfo : groupListInfos.data){
				if(groupListInfo.hadUnreadMessage.equals("1")){
					hadUnread = true;
				}
			}
			if(hadUnread){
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
		
	}


	/**
	 * Must run after setContentView. Each of the six clickable items gets its own listener object
	 * bound to this activity.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		warnImage = (ImageView) findViewById(R.id.yjwa_img);
		warnImage.setOnClickListener(new WarnMainSayGoodListener(this));
		txjrImage = (ImageView) findViewById(R.id.txjr_img);
		txjrImage.setOnClickListener(new WarnMainRemindListener(this));
		sdwaLayout = (RelativeLayout) findViewById(R.id.sdwa_relativelayout);
		sdwaLayout.setOnClickListener(new WarnMainRecGoodListener(this));
		fctxLayout = (RelativeLayout) findViewById(R.id.fctx_relativelayout);
		fctxLayout.setOnClickListener(new WarnMainSentRemindListener(this));
		sdtxLayout = (RelativeLayout) findViewById(R.id.sdtx_relativelayout);
		sdtxLayout.setOnClickListener(new WarnMainReceivedRemindListener(this));
		fcwaLayout = (RelativeLayout) findViewById(R.id.fcwa_relativelayout);
		fcwaLayout.setOnClickListener(new WarnMainSentGoodListener(this));
		
		waNumsView = (TextView) findViewById(R.id.wa_nums);
		txNumsView = (TextView) findViewById(R.id.tx_nums);
		
		groupSwitch = (RadioButton) findViewById(R.id.rbt);
		groupSwitch.setOnCheckedChangeListener(new WarnMainGroupCheckedListener(this));
		groupPointView = (ImageView) findViewById(R.id.group_point);
	}
	
	
	/**
	 * Created at construction, before onCreate, on the constructing thread; the message codes
	 * posted by onResponse select the UI update.
	 */
	Handler handler=new WarnMainMessageHandler(WarnMainActivity.this);
	/**
	 * Handles replies only when the inherited resultCode is 0. The overview is signalled only if
	 * it parses to non-null, and a group list is kept only if its data is non-null, otherwise the
	 * earlier list stays.
	 */
	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String requestFlag = response.getRequest().getRequestFlag();
		
		if(resultCode == 0 && requestFlag.equals("getOverviewInfo")){
			remindInfo = response.getObject(RemindMainInfos.class);
			if(remindInfo != null){
				handler.sendEmptyMessage(1);
			}
		}
		else if(resultCode == 0 && requestFlag.equals("getGroupList")){
			UserGroupListInfos groupListObj = response.getObject(UserGroupListInfos.class);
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
	
}
