/*
 * Lists the reminders received by the current family group in a pull-to-refresh list. Each row
 * shows whether its reminder has not started or has expired, or else how often it repeats.
 * onCreate sets up the title bar, the list and the image options, then requests the first page
 * under "getRemindLists_up". onResponse merges the reply into listInfos and signals the handler,
 * and row taps go to WarnReceivedRemindItemClickListener. RemindListAdapter compares each
 * reminder's start and end against the device clock every time a row is bound.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WarnReceivedRemindListInfos;
import com.quatera.onefamily.net.response.info2.WarnReceivedRemindListInfos.WarnReceivedRemindListInfo;
import com.quatera.onefamily.util.DateUtils;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 收到的提醒
 */
public class WarnReceivedRemindActivity extends BaseActivity {
	PullToRefreshListView pullToRefreshList;
	RemindListAdapter adapter;
	private ListView listView;
	WarnReceivedRemindListInfos listInfos;
	/**
	 * Only read, never assigned in this class; while it is -1 the request carries an empty string
	 * instead of a number.
	 */
	int offset = -1;// 偏移量，为 -1 时不传
	int pageSize = 20;// 每页数量
	// 图片加载相关
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener imageListener;

	private PullToRefreshBase.OnRefreshListener refreshListener = new WarnReceivedRemindRefreshListener(
			this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_received_remind);
		initTitleBar();
		initList();
		initImageOptions();

		// The "_up" flag makes onResponse treat this first reply as a page to append, or as the
		// whole list while none is held.
		ApiService.getInstance().getRemindList(this, "getRemindLists_up",
				loginToken, familyGroupId, "0",
				offset == -1 ? "" : offset + "", pageSize + "");
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left);
		ivBack.setOnClickListener(new WarnReceivedRemindBackListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText("收到的提醒");
	}

	private void initList() {
		adapter = new RemindListAdapter(this);
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.listview);
		pullToRefreshList.setMode(3);
		pullToRefreshList.setOnRefreshListener(refreshListener);
		listView = pullToRefreshList.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 列表点击事件
		listView.setOnItemClickListener(new WarnReceivedRemindItemClickListener(this));
	}

	Handler handler = new WarnReceivedRemindHandler(this);

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();

		// An "_up" response appends to the held list, and a "_down" response replaces it. Message
		// 1 is sent in both cases, even when parsing gives null; a held list without data is
		// replaced like a first page.
		if (resultCode == 0 && flag.equals("getRemindLists_up")) {
			if (listInfos != null && listInfos.data != null) {
				WarnReceivedRemindListInfos pageInfos = response
						.getObject(WarnReceivedRemindListInfos.class);
				if (pageInfos != null && pageInfos.data != null) {
					// A parsed page without data appends nothing.
					for (WarnReceivedRemindListInfos.WarnReceivedRemindListInfo item : pageInfos.data) {
						listInfos.data.add(item);

					}
				}
			} else {
				listInfos = response.getObject(WarnReceivedRemindListInfos.class);
			}
			handler.sendEmptyMessage(1);
		} else if (resultCode == 0 && flag.equals("getRemindLists_down")) {
			listInfos = response.getObject(WarnReceivedRemindListInfos.class);
			handler.sendEmptyMessage(1);
		}
	}

	/**************************************************** Adapter **************************************************************/
	public class RemindListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private WarnReceivedRemindListInfos data;

		public RemindListAdapter(Context context) {
			this.inflater = getLayoutInflater();
		}

		public void setData(WarnReceivedRemindListInfos data) {
			this.data = data;
		}

		public int getCount() {
			return (data != null) ? data.data.size() : 0;
		}

		public Object getItem(int position) {
			return data.data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			WarnReceivedRemindListInfo item = data.data.get(position);
			RemindViewHolder holder;
			// Holder pattern: a fresh row is inflated and its child views are looked up once; a
			// recycled row takes the holder back from its tag.
			if (convertView == null) {
				holder = new RemindViewHolder();
				convertView = inflater.inflate(
						R.layout.warn_received_remind_listview_item, null);
				holder.mainLayout = (RelativeLayout)convertView.findViewById(R.id.main_layout);
				holder.content = (TextView) convertView.findViewById(R.id.content);
				holder.status = (TextView) convertView.findViewById(R.id.time);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.avatar = (ImageView) convertView.findViewById(R.id.tx);
				convertView.setTag(holder);
			} else {
				holder = (RemindViewHolder) convertView.getTag();
			}

			holder.content.setText(item.content);
			String timeStr = item.createTime;
			// Drops the last three characters of createTime and turns each "-" into ".";
			// createTime needs at least three characters.
			String dateStr = timeStr.substring(0, timeStr.length()-3).replace(
					"-", ".");
			holder.date.setText("于 " + dateStr);

			if (item.sendUserInfo != null) {
				imageLoader.displayImage(item.sendUserInfo.background,
						holder.avatar, displayOptions, imageListener);
				holder.name.setText(item.sendUserInfo.name);
			}

			// rate must be a decimal integer string or parseInt throws. Values 1 to 4 select the
			// daily, weekly, monthly and yearly labels below.
			int rateId = Integer.parseInt(item.rate); // 得到 repeatID
			long firstTimeSeconds = DateUtils.parseDateTimeToSeconds(item.firstTime); 
			long endTimeSeconds = DateUtils.parseDateTimeToSeconds(item.endTime); 
			// Current time in whole seconds, so it can be compared with the two values from
			// parseDateTimeToSeconds.
			long curntTimeSeconds = System.currentTimeMillis() / 1000 ;
			String status = null;
			// 默认为就绪状态
			holder.mainLayout.setBackgroundResource(R.drawable.selector_warn_main_view_blue_bg);
			holder.status.setBackgroundResource(R.drawable.selector_warn_main_blue_btn_bg);
			holder.content.setTextColor(0xff58B0DE);
			// Order matters: a reminder that has not started reports "未开始" whatever its rate, an
			// expired one reports "已过期", and only one inside its window gets a repeat label. A
			// moment exactly equal to the first or end time counts as inside. Any other rate
			// inside the window, such as 0, leaves status null.
			if (curntTimeSeconds < firstTimeSeconds) { 	// 1 开始时间 > 当前时间 ，则未开始
				status = "未开始";
			}else if(curntTimeSeconds > endTimeSeconds){  //2 结束时间< 当前时间，则已过期
				status = "已过期";
				//过期设置
				holder.mainLayout.setBackgroundResource(R.drawable.selector_warn_sent_remind_item_bg);
				holder.status.setBackgroundResource(R.drawable.selector_warn_sent_remind_item_btn_bg);
				holder.content.setTextColor(0xffC6C6C6);
			}else if(rateId == 1){
				// formatTime keeps the part after the first space minus its last three characters,
				// so a time written hh:mm:ss is shown as hh:mm.
				status = "每天  " + formatTime(item.sendTime);
			}else if(rateId == 2){
				String str = formatTime(item.sendTime);
				status = "每周" +DateUtils.getWeekdayZhou(item.sendTime )+ " " + str;
			} else if(rateId==3) {
				// Takes the third "-" field of the part before the first space, which is the day
				// in a date written yyyy-MM-dd.
				status = "每月"+ item.sendTime.split(" ")[0].split("-")[2]+" 号 ";
			}else if(rateId==4) {
				// Drops the first five characters of the date part, so yyyy-MM-dd leaves MM-dd.
				status = "每年"+ item.sendTime.split(" ")[0].substring(5,item.sendTime.split(" ")[0].length())+" 号 ";
			}
			holder.status.setText(status);
			return convertView;
		}

		/**
		 * timeStr needs a space, else index 1 is out of bounds, and at least three characters
		 * after that space.
		 */
		private String formatTime(String timeStr) {
			return timeStr.split(" ")[1]
					.substring(0, timeStr.split(" ")[1].length() - 3);
		}

		class RemindViewHolder {
			TextView content;
			TextView name;
			TextView date;
			TextView status;
			RelativeLayout mainLayout;
			ImageView avatar;
			
		}

	}
	/**************************************************** 图片加载Listener **************************************************************/
	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static, so all instances share one URI list, which grows by one entry per distinct URI
		 * that completes.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only a URI's first completed load fades in over 500 ms. Later loads, such as a
				// row scrolled back into view, appear at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

	}
	/**************************************************** 图片加载设置 **************************************************************/
 
	private void initImageOptions() {
		// Uses one default avatar for loading, an empty URI and failure, rounded corners of 50,
		// memory and disk caching, and a reset of recycled image views before each load.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.morentx).showImageForEmptyUri(R.drawable.morentx)
				.showImageOnFail(R.drawable.morentx).displayer(new RoundedBitmapDisplayer(50))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true).build();
		imageListener = new FadeInImageListener();
	}

}
