/*
 * Lists a family member's uncompleted wishes in a pull-to-refresh list. The owner's id comes from
 * the "userId" extra and is compared with the logged-in user id kept in shared preferences. A
 * match switches viewMode to 1, which changes the title and turns each row's button from 达成 into
 * 删除. Page replies in onResponse append to or replace familyList and post message 1 to the
 * handler. A successful completeHope or deleteHope reply reloads the list from the start and
 * raises WishActivity.needRefresh.
 */
package com.quatera.onefamily.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WishFamilyListInfos;
import com.quatera.onefamily.util.PrefKeys;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

public class WishFamilyActivity extends BaseActivity {

	
	FamilyAdapter adapter;
	PullToRefreshListView pullRefreshListView;
	private ListView listView;
	WishFamilyListInfos familyList;
	
    /* 0:家人的心愿  1：我的心愿 */
	int viewMode = 0;
	
    private String loginUserId;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_family_wish_new);
		
		SharedPreferences sp = getSharedPreferences(PrefKeys.spFileName,
				Context.MODE_PRIVATE);
		// Null when no user id has been stored, in which case the owner id never matches and
		// viewMode stays 0.
		loginUserId = sp.getString(PrefKeys.userId, null);
		
		wishOwnerId = getIntent().getStringExtra("userId");
		// The launching intent must supply "userId"; a missing extra makes this call throw.
		if (wishOwnerId.equals(loginUserId))
		{
			viewMode = 1;
		}
		
		initListView();
		initTitleBar();
		new UncompleteHopeRefreshListener(this).onRefresh(0); // the first page, as the last-item listener asks for it
	}
	
	/***
	 * 初始化ListView
	 */
	private void initListView()
	{
		adapter = new FamilyAdapter(this); 
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		// Mode 3 lets the list be pulled in both directions, each reported to refreshListener.
		pullRefreshListView.setMode(3);
		pullRefreshListView.setOnRefreshListener(refreshListener);
		pullRefreshListView.setOnLastItemVisibleListener(new UncompleteHopeRefreshListener(this));
		listView = pullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter); // 填充数据  
		listView.setOnItemClickListener(new WishFamilyItemClickListener(this));
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));     //去掉系统默认背景
	}
	
	/***
	 * 初始化标题栏
	 */
	private void initTitleBar()
	{
		ImageView closeBtn = (ImageView) findViewById(R.id.left);
		closeBtn.setOnClickListener(new WishCloseClickListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.title);
		if (viewMode == 0)
		{
			tvTitle.setText("家人心愿");
		}
		else
		{
			tvTitle.setText("我的心愿");
		}
	}
	
	
	String wishOwnerId;
	/**
	 * Built in its field declaration, so it already exists when initListView registers it.
	 */
	private PullToRefreshBase.OnRefreshListener refreshListener = new WishFamilyRefreshListener(this);
	/**
	 * Paging cursor: the last loaded row's id, advanced on load-more and reset to 0 after a
	 * completion or deletion.
	 */
	int lastItemId = 0;
	int pageSize = 20;
	 int loadMode = -1; // 2:上拉加载更多，其余为普通加载
	@Override
	public void onResponse(Response res) throws Exception
	{
		super.onResponse(res);
		String requestFlag = res.getRequest().getRequestFlag();
		if (resultCode == 0 && requestFlag.equals("getUncompleteHopeList"))
		{
			if (loadMode == 2) // add load more entries
			{
				// Appending needs an existing hopeList; otherwise the load-more reply replaces
				// familyList outright.
				if (familyList != null && familyList.data != null
						&& familyList.data.hopeList != null)
				{
					WishFamilyListInfos responseData = res.getObject(
							WishFamilyListInfos.class);
				    if (responseData != null && responseData.data != null
				    		&& responseData.data.hopeList != null)
				    {
					    for (int i = 0; i < responseData.data.hopeList.size(); i++)
					    {
					    	familyList.data.hopeList.add(responseData.data.hopeList.get(i));
					    }
					    // The next page starts after the id of the last row, which must be
					    // numeric; with no rows it stays where it was.
					    if (!familyList.data.hopeList.isEmpty())
					    	lastItemId = Integer.parseInt(
					    			familyList.data.hopeList.get(familyList.data.hopeList.size() - 1).id);
				    }
				}
				else
				{
					familyList = res.getObject(WishFamilyListInfos.class);
				}
			}
			else // load data normally
			{
				familyList = res.getObject(WishFamilyListInfos.class);
			}
			
			// Posted after every successful list reply, even when an appended page held no rows.
			handler.sendEmptyMessage(1);
		}
		else if (resultCode == 0 && (requestFlag.equals("completeHope")
				|| requestFlag.equals("deleteHope")))
		{
			// Reloads from cursor 0 with the same owner and page size. loadMode is not changed
			// here, so the reply to this request goes through whichever branch the current
			// loadMode picks.
			lastItemId = 0;
			ApiService.getInstance().getUncompleteHopeList(this,
					"getUncompleteHopeList", loginToken, familyGroupId,
					wishOwnerId, lastItemId, pageSize);
			// Raised only after a completion or deletion succeeded, never after a plain list load.
			WishActivity.needRefresh = true;
		}
		
	}
	
    Handler handler = new WishFamilyHandler(this);

	public class FamilyAdapter extends BaseAdapter
	{
		private Context context;
		/**
		 * The enclosing activity, passed to each row's HopeActionClickListener.
		 */
		final WishFamilyActivity activity = WishFamilyActivity.this;
		
		public FamilyAdapter(Context context)
		{
			this.context = context;
		}
		
		@Override
		public int getCount()
		{
			// Zero rows are shown until a response sets familyList with its data.
			return familyList != null && familyList.data != null && familyList.data.hopeList != null
					? familyList.data.hopeList.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return familyList.data.hopeList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent)
		{
			WishFamilyListInfos.WishFamilyListInfo item = familyList.data.hopeList.get(position);
			
			FamilyViewHolder holder;
			if (convertView != null && convertView.getTag() != null)
			{
				holder = (FamilyViewHolder) convertView.getTag();
			}
			else
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.family_wish_new_listview_item, null);
				holder = new FamilyViewHolder();
				holder.actionButton = (Button)convertView.findViewById(R.id.btn);
				holder.contentText = (TextView)convertView.findViewById(R.id.text);
				holder.dateText = (TextView)convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			}
			
			// Button style and label are reset on every bind because rows are recycled; viewMode 0
			// shows 达成, viewMode 1 shows 删除.
			if (viewMode == 0)
			{
				holder.actionButton.setBackgroundResource(R.drawable.selector_wish_family_listview_item_btn_complete_bg);
				holder.actionButton.setText("达成");
			}
			else
			{
				holder.actionButton.setBackgroundResource(R.drawable.selector_wish_family_listview_item_btn_delete_bg);
				holder.actionButton.setText("删除");
			}
			
			holder.contentText.setText(item.content);
			// Drops the last three characters of createTime, turns dashes into dots and prefixes
			// 于, so yyyy-MM-dd HH:mm:ss shows as 于yyyy.MM.dd HH:mm.
			holder.dateText.setText("于" + item.createTime.substring(0, item.createTime.length() - 3).replace("-", "."));
			
			// A new listener is attached on every bind, so a recycled row's button always acts on
			// the row's current item.
			holder.actionButton.setOnClickListener(new HopeActionClickListener(this,
					item));
			
			return convertView;
		}
		
		class FamilyViewHolder
		{
			TextView contentText;
			TextView dateText;
			Button actionButton;
		}
		
	}
}
