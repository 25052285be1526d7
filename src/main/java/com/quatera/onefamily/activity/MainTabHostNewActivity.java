/*
 * Hosts five child activities as tabs behind a custom bottom bar, and on creation asks the server
 * for the latest version and the unread message count. onCreate adds the tabs, then wires the bar,
 * then sends both requests. The replies come back to onResponse, which tells them apart by request
 * flag, stores the parsed object in a field, and signals the handler with message 0 (unread data)
 * or 17 (version data). The bar's positions are not the tab indices: bar position 0 opens tab 2
 * and bar position 2 matches tab 0. So highlighting the bar and switching the tab are two separate
 * calls.
 */
package com.quatera.onefamily.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.ResponseCallback;
import com.quatera.onefamily.net.response.info.LastVersionInfos;
import com.quatera.onefamily.net.response.info.UnReadInfos;
import com.quatera.onefamily.util.PrefKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainTabHostNewActivity extends TabActivity implements
		ResponseCallback {
	/**
	 * Filled by onResponse just before message 0 is sent to the handler.
	 */
	UnReadInfos unreadInfos;
	/**
	 * Filled by onResponse, and message 17 is sent only when it holds a non-empty version.
	 */
	LastVersionInfos lastVersionInfos;
	private TabHost tabHost;
	/**
	 * Bar cells in the order share, remind, family, location, safe, matching the icon order in
	 * selectTab; it stays empty until initBottomNavigation runs.
	 */
	private List<LinearLayout> tabLayouts = new ArrayList<LinearLayout>();
	private ViewGroup bottomNavigation = null;
	Handler handler = new VersionCheckHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tabhost_new);
		// addTabs must run first because initBottomNavigation may call tabHost.setCurrentTab, and
		// tabHost is assigned inside addTabs.
		addTabs();
		initBottomNavigation((ViewGroup) findViewById(R.id.bottomNavigation));
		SharedPreferences sp = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE);
		ApiService.getInstance().getLastVersion(this, "getLastVersion");
		// Missing preferences are passed on as null token or group id.
		ApiService.getInstance().getUnreadMessageNum(this, "getUnreadMessageNum", sp.getString(PrefKeys.userToken, null), sp.getString(PrefKeys.groupId, null));
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.e("MainTabHostActivity", "MainTabHostActivity is start  onresume");

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		Log.e("MainTabHostActivity", "MainTabHostActivity is start  onRestart");

	}

	@Override
	protected void onPause() {
		super.onPause();

		Log.e("MainTabHostActivity", "MainTabHostActivity is start  onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("MainTabHostActivity", "MainTabHostActivity is start  onDestroy");

	}

	@SuppressWarnings("deprecation")
	private void addTabs() {
		Intent homeIntent = new Intent();
		tabHost = getTabHost();
		TabHost.TabSpec spec = tabHost.newTabSpec("tag1");
		homeIntent.setClass(this, MainNewActivity.class);
		spec.setIndicator("");
		spec.setContent(homeIntent);
		tabHost.addTab(spec);

		Intent warnIntent = new Intent();
		TabHost.TabSpec warnSpec = tabHost.newTabSpec("tag2");
		warnSpec.setIndicator("");
		warnIntent.setClass(this, WarnMainActivity.class);
		warnSpec.setContent(warnIntent);
		tabHost.addTab(warnSpec);

		Intent wishIntent = new Intent();
		TabHost.TabSpec wishSpec = tabHost.newTabSpec("tag3");
		wishSpec.setIndicator("");
		wishIntent.setClass(this, WishActivity.class);
		wishSpec.setContent(wishIntent);
		tabHost.addTab(wishSpec);

		Intent locationIntent = new Intent();
		TabHost.TabSpec location = tabHost.newTabSpec("tag4");
		location.setIndicator("");
		locationIntent.setClass(this, LocationFamilyActivity.class);
		location.setContent(locationIntent);
		tabHost.addTab(location);

		Intent userIntent = new Intent();
		TabHost.TabSpec tabUser = tabHost.newTabSpec("tag5");
		tabUser.setIndicator("");
		userIntent.setClass(this, UserPorfileActivity.class);
		tabUser.setContent(userIntent);
		tabHost.addTab(tabUser);
	}

	/**
	 * Only restyles the bottom bar and never switches the TabHost, so callers pair it with
	 * setCurrentTab; tabLayouts must already be filled or get throws.
	 */
	public void selectTab(int position) {

		// Positions outside 0 to 4 are ignored without any change to the bar.
		if (position < 0 || position > 4)
			return;

		int[] selectedIcon = new int[] { R.drawable.tabhost_new_xy_pressed,
				R.drawable.tabhost_new_reminded_pressed,
				R.drawable.tabhost_new_main_pressed,
				R.drawable.tabhost_new_location_pressed,
				R.drawable.tabhost_new_me_pressed };

		LinearLayout layout = tabLayouts.get(position);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			if (v instanceof RadioButton)
				v.setBackgroundResource(selectedIcon[position]);

			if (v instanceof TextView)
				((TextView) v).setTextColor(0xFFF97206);
		}

		if (bottomNavigation == null)
			return;

		// Passing the chosen cell's id makes every other cell revert to its normal icon and grey
		// text.
		resetTabIcons(bottomNavigation, tabLayouts.get(position).getId());
	}

	// 将除指定标签外的底部标签恢复为未选中样式
	private void resetTabIcons(ViewGroup viewGroup, int except) {
		int cnt = viewGroup.getChildCount();
		for (int i = 0; i < cnt; i++) {
			View v = viewGroup.getChildAt(i);
			// A LinearLayout is treated as a tab cell and not descended into, while any other
			// ViewGroup is searched recursively; the excepted cell keeps its selected look.
			if (v instanceof LinearLayout && v.getId() != except) {
				for (int j = 0; j < ((LinearLayout) v).getChildCount(); j++) {
					View child = ((LinearLayout) v).getChildAt(j);
					if (child.getId() == R.id.share)
						child.setBackgroundResource(R.drawable.tabhost_new_xy_normal);

					if (child.getId() == R.id.location)
						child.setBackgroundResource(R.drawable.tabhost_new_location_normal);

					if (child.getId() == R.id.family)
						child.setBackgroundResource(R.drawable.tabhost_new_main_normal);

					if (child.getId() == R.id.remind)
						child.setBackgroundResource(R.drawable.tabhost_new_reminded_normal);

					if (child.getId() == R.id.safe)
						child.setBackgroundResource(R.drawable.tabhost_new_me_normal);

					if (child instanceof TextView)
						((TextView) child).setTextColor(0xFF757575);
				}
			} else if (v instanceof ViewGroup) {
				resetTabIcons((ViewGroup) v, except);
			}
		}
	}

	// 初始化底部导航
	private void initBottomNavigation(ViewGroup layout) {

		RadioButton rd2 = (RadioButton) layout.findViewById(R.id.share);
		RadioButton rd1 = (RadioButton) layout.findViewById(R.id.remind);
		RadioButton rd0 = (RadioButton) layout.findViewById(R.id.family);
		RadioButton rd3 = (RadioButton) layout.findViewById(R.id.location);
		RadioButton rd4 = (RadioButton) layout.findViewById(R.id.safe);

		// With the radio buttons not clickable, taps go to the enclosing LinearLayout, whose
		// listener handles the switch.
		rd2.setClickable(false);
		rd1.setClickable(false);
		rd0.setClickable(false);
		rd3.setClickable(false);
		rd4.setClickable(false);

		bottomNavigation = layout;

		LinearLayout tab2 = (LinearLayout) layout.findViewById(R.id.layout_share);
		tabLayouts.add(tab2);

		LinearLayout tab1 = (LinearLayout) layout.findViewById(R.id.layout_remind);
		tabLayouts.add(tab1);

		LinearLayout tab0 = (LinearLayout) layout.findViewById(R.id.layout_family);
		tabLayouts.add(tab0);

		LinearLayout tab3 = (LinearLayout) layout
				.findViewById(R.id.layout_location);
		tabLayouts.add(tab3);

		LinearLayout tab4 = (LinearLayout) layout.findViewById(R.id.layout_safe);
		tabLayouts.add(tab4);

		tab2.setOnClickListener(new MainTabSwitch2Listener(this));
		tab3.setOnClickListener(new MainTabSwitch3Listener(this));
		tab0.setOnClickListener(new MainTabSwitch0Listener(this));
		tab1.setOnClickListener(new MainTabSwitch1Listener(this));
		tab4.setOnClickListener(new MainTabSwitch4Listener(this));
		// The "type" extra chooses the start tab: empty, 1, 6, 7 or 8 highlight family and leave
		// the default first tab; 2 or 3 highlight share and open tab 2; 5 opens location, 9 opens
		// remind and 4 opens the user tab. Any other value highlights nothing.
		String type = this.getIntent().getStringExtra("type");
		if (TextUtils.isEmpty(type)) {
			selectTab(2);
		} else if (type.equals("1") || type.equals("6") || type.equals("7")
				|| type.equals("8")) {
			selectTab(2);
		} else if (type.equals("2") || type.equals("3")) {
			selectTab(0);
			tabHost.setCurrentTab(2);
		} else if (type.equals("5")) {
			selectTab(3);
			tabHost.setCurrentTab(3);
		} else if (type.equals("9")) {
			selectTab(1);
			tabHost.setCurrentTab(1);
		} else if (type.equals("4")) {
			selectTab(4);
			tabHost.setCurrentTab(4);
		}
	}

	@Override
	public void notifySuccess(int id) {

	}

	@Override
	public void notifyFailure(int id) {

	}

	@Override
	public void onRequest(Request request) throws Exception {

	}

	@Override
	public void onResponse(Response response) throws Exception {
		// A "code" that is not numeric makes parseInt throw out of onResponse, and a non-zero code
		// ignores the reply.
		JSONObject jsonobject = new JSONObject(response.getString());
		int code = Integer.parseInt(jsonobject.getString("code"));
		if (code == 0) {
			// 获取未读消息数
			if (!TextUtils.isEmpty(response.getRequest().getRequestFlag())
					&& response.getRequest().getRequestFlag()
							.equals("getUnreadMessageNum")) {
				unreadInfos = response.getObject(UnReadInfos.class);
				handler.sendEmptyMessage(0);// 发送消息
			}

			if (!TextUtils.isEmpty(response.getRequest().getRequestFlag())
					&& response.getRequest().getRequestFlag() .equals("getLastVersion")) {
				lastVersionInfos = response.getObject(LastVersionInfos.class);
				// A reply without data or version returns early, so message 17 is not sent.
				if (lastVersionInfos == null || lastVersionInfos.data == null || TextUtils.isEmpty(lastVersionInfos.data.version))  
					return;
					handler.sendEmptyMessage(17);// 发送消息

			}
		}
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onNoNetwork() {

	}

	/**
	 * Starting at 0 makes the first back press always show the toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// With a first press at t, a second press at t+1500 ms finishes the activity, while
			// one at t+2500 ms shows the toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true consumes the back key, so the default handling does not close the
			// activity on the first press.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
