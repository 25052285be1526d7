/*
 * Lists the greetings the user has sent in a pull-to-refresh list, asking getGreetingList for
 * pages of pageSize items. onResponse merges each reply into sentList and posts message 1 to
 * handler so the list is redrawn. Any other successful reply is posted as message 2 carrying its
 * request flag. Pull, item-click and back actions are handled by separate listener classes, each
 * given this activity.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WarnReceivedGoodListInfos;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

/**
 * 发出的问安
 */
public class WarnSentGoodActivity extends BaseActivity {
	PullToRefreshListView listView;
	private ListView innerListView;
	SentGoodAdapter adapter;
	WarnReceivedGoodListInfos sentList;
	/**
	 * A lastId of -1 means no paging cursor, so the first request sends an empty string for it;
	 * each page asks for 20 items.
	 */
	int lastId = -1, pageSize = 20;
	Handler handler=new WarnSentGoodHandler(this);	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sent_good);
		initTitleBar();
		initViews();
		// The first load uses the _up flag. Its reply takes the append branch in onResponse, which
		// uses it as the whole list while sentList is still null.
		ApiService.getInstance().getGreetingList(WarnSentGoodActivity.this, "getGreetingLists_up",
				loginToken, familyGroupId, "1", lastId == -1 ? "" : String.valueOf(lastId), String.valueOf(pageSize));
	}

	private void initTitleBar() {
		((ImageView) findViewById(R.id.left)).setOnClickListener(new WarnSentGoodBackListener(this));
		((TextView) findViewById(R.id.title)).setText("发出的问安");
	}

	private void initViews() {
		adapter = new SentGoodAdapter(this);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Mode 3 lets the list be pulled both down and up.
		listView.setMode(3);
		listView.setOnRefreshListener(refreshListener);
		innerListView = listView.getRefreshableView();
		innerListView.setAdapter(adapter);
		innerListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		innerListView.setOnItemClickListener(new WarnSentGoodItemClickListener(this));
	}
	private PullToRefreshBase.OnRefreshListener refreshListener = new WarnSentGoodRefreshListener(this);

	public class SentGoodAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private WarnReceivedGoodListInfos data;

		public SentGoodAdapter(Context context) {
			this.context = context;
			// The inflater comes from the enclosing activity, not from the context argument.
			inflater = getLayoutInflater();
		}

		public void setData(WarnReceivedGoodListInfos data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			// data stays null until setData is called, so the list starts empty.
			return data != null ? data.data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return data.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ItemViewHolder {
			TextView contentView, timeView;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder;
			WarnReceivedGoodListInfos.WarnReceivedGoodListInfo info = data.data.get(position);
			// Rows are recycled: a view and holder are built only when convertView is null;
			// otherwise the holder stored in the tag is reused.
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = inflater.inflate(R.layout.warn_sent_good_listview_item, null);
				holder.contentView = (TextView) convertView.findViewById(R.id.content);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			holder.contentView.setText(info.content);
			// Cuts the last three characters and turns dashes into dots, so a value shaped
			// yyyy-MM-dd HH:mm:ss shows as yyyy.MM.dd HH:mm followed by 发出. sendTime needs at
			// least three characters.
			holder.timeView.setText(info.sendTime.substring(0, info.sendTime.length() - 3).replace("-", ".") + "发出");
			return convertView;
		}

	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String method = response.getRequest().getRequestFlag();
		if (resultCode == 0 && method.equals("getGreetingLists_up")) {
			// Pages after the first are appended onto the existing list; the first reply, or one
			// after a list without data, becomes the list itself.
			if (sentList != null && sentList.data != null) {
				WarnReceivedGoodListInfos data = response.getObject(WarnReceivedGoodListInfos.class);
				if (data != null && data.data != null) {
					for (WarnReceivedGoodListInfos.WarnReceivedGoodListInfo info : data.data) {
						sentList.data.add(info);
					}
				}
			} else {
				sentList = response.getObject(WarnReceivedGoodListInfos.class);
			}
			if (sentList != null && sentList.data != null) {
				handler.sendEmptyMessage(1);
			}
		} else if (resultCode == 0 && method.equals("getGreetingLists_down")) {
			// A _down reply replaces the whole list instead of appending to it.
			sentList = response.getObject(WarnReceivedGoodListInfos.class);
			if (sentList != null && sentList.data != null) {
				handler.sendEmptyMessage(1);
			}
		} else if (resultCode == 0) {// 操作
			// Other successful replies carry their request flag in msg.obj so the handler can tell
			// which action finished.
			Message msg = new Message();
			msg.what = 2;
			msg.obj = method;
			handler.sendMessage(msg);
		}
	}

}
