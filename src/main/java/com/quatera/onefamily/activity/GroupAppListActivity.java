/*
 * Lists the apps of one family-group member in a pull-to-refresh list with rounded icons. onCreate
 * sets up image options, the title and the list, then requests the first page with flag
 * "getGroupApplicationList_up". onResponse appends "_up" results to appListInfos or replaces it on
 * "_down", then signals the handler with message 1. Any other successful flag goes to the handler
 * as message 2 with the flag attached. AppListAdapter reads its own appList, set through
 * setAppList, and FadeInDisplayListener fades each icon URI in only on its first load.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.GroupAppListInfos;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GroupAppListActivity extends BaseActivity {
	String targetUserId;
	private ListView listView;
	PullToRefreshListView refreshListView;
	AppListAdapter adapter;

	/**
	 * page starts at -1, meaning no page chosen yet; pageSize is sent with every request.
	 */
	int page = -1, pageSize = 20;

	GroupAppListInfos appListInfos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_list);
		initImageOptions();
		initTitle();
		initListView();
		targetUserId = getIntent().getStringExtra("userId");

		// With page at -1 the page argument is the empty string. A page of 2 would be sent as "2",
		// and the size is sent as "20".
		ApiService.getInstance().getApplicationList(this,
				"getGroupApplicationList_up", loginToken, familyGroupId,
				targetUserId, page == -1 ? "" : String.valueOf(page),
						String.valueOf(pageSize));
	}

	private void initTitle() {
		ImageView leftImageView = (ImageView) findViewById(R.id.left);
		leftImageView.setOnClickListener(new GroupAppBackListener(this));
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("应用信息");
	}

	/**
	 * Built at construction, so it is ready when initListView registers it.
	 */
	private PullToRefreshBase.OnRefreshListener refreshListener = new GroupAppRefreshListener(
			this);
	
	private void initListView() {
		adapter = new AppListAdapter(this);
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshListView.setMode(3);
		refreshListView.setOnRefreshListener(refreshListener);
		listView = refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		// A color-0 (fully transparent) drawable hides the default row highlight.
		listView.setSelector(new ColorDrawable(0));
	}

	Handler handler = new GroupAppHandler(this);

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		// Each of the three branches below requires resultCode 0.
		if (resultCode == 0 && flag.equals("getGroupApplicationList_up")) {
			// An "_up" reply appends to a list that is already loaded, so 20 held items plus 20
			// received give 40. The first reply becomes the list itself.
			if (appListInfos != null) {
				GroupAppListInfos listInfo = response
						.getObject(GroupAppListInfos.class);
				// A null parse adds nothing, and the existing list is kept.
				if (listInfo != null) {
					for (GroupAppListInfos.GroupAppListInfo info : listInfo.data) {
						appListInfos.data.add(info);
					}
				}
			} else {
				appListInfos = response.getObject(GroupAppListInfos.class);
			}

			// The handler is signalled only when there is a list to show.
			if (appListInfos != null && appListInfos.data != null) {
				handler.sendEmptyMessage(1);
			}
		} else if (resultCode == 0
				&& flag.equals("getGroupApplicationList_down")) {
			// A "_down" reply replaces the whole list instead of appending.
			appListInfos = response.getObject(GroupAppListInfos.class);
			if (appListInfos != null && appListInfos.data != null) {
				handler.sendEmptyMessage(1);
			}
		} else if (resultCode == 0) {
			Message message = new Message();
			message.what = 2;
			message.obj = flag;
			handler.sendMessage(message);
		}
	}

	/**
	 * Adapter over the GroupAppListInfos held in appList; it shows no rows until setAppList
	 * supplies one.
	 */
	public class AppListAdapter extends BaseAdapter {
		class ViewHolder {
			ImageView icon;
			TextView nameText;
			TextView versionText;
			TextView sizeText;
		}

		private final LayoutInflater inflater;
		private Context context;
		private GroupAppListInfos appList;

		public AppListAdapter(Context context) {
			this.context = context;
			inflater = getLayoutInflater();
		}

		public void setAppList(GroupAppListInfos appListInfos) {
			appList = appListInfos;
		}

		@Override
		public int getCount() {
			// A null appList gives an empty list instead of failing.
			return appList != null ? appList.data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return appList.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final GroupAppListInfos.GroupAppListInfo moreFunctionInfo = appList.data
					.get(position);
			ViewHolder holder;
			// Rows are inflated once and then recycled; the holder stored as the view's tag saves
			// the four findViewById lookups on reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.group_list_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.app_name);
				holder.versionText = (TextView) convertView
						.findViewById(R.id.version);
				holder.sizeText = (TextView) convertView.findViewById(R.id.size);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The placeholder drawable shows while loading, for an empty URI and on failure;
			// imageListener handles the fade.
			imageLoader.displayImage(moreFunctionInfo.icon, holder.icon,
					displayOptions, imageListener);
			holder.nameText.setText(moreFunctionInfo.name);
			holder.versionText.setText(moreFunctionInfo.version);
			// Size is shown in megabytes after a label, so a size of 12 becomes the label followed
			// by "12M".
			holder.sizeText.setText("软件大小：" + moreFunctionInfo.size + "M");
			return convertView;
		}
	}

	private DisplayImageOptions displayOptions;
	private ImageLoadingListener imageListener;

	private void initImageOptions() {
		// The 10 dp corner radius is converted to pixels for this device's screen density.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_moren)
				.showImageForEmptyUri(R.drawable.pic_moren)
				.showImageOnFail(R.drawable.pic_moren)
				.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(this, 10.0F)))
				.cacheInMemory(true).considerExifParams(true).resetViewBeforeLoading(true).build();
		imageListener = new FadeInDisplayListener();
	}

	private static class FadeInDisplayListener extends
	SimpleImageLoadingListener {

		/**
		 * Because the list is static, every listener shares the record of shown URIs for the life
		 * of the process, and entries are never removed.
		 */
		static final List<String> displayedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedBitmap) {
			// A load that yields no bitmap gets no animation and is not recorded.
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					// fade the image in only the first time this URI is shown
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}

}
