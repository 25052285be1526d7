/*
 * Shows the greetings received by the current family group in a pull-to-refresh list, and lets
 * each unfinished one be acted on from its row button. onCreate prepares the image options, the
 * title bar and the list, then requests the first page under the flag "getGreetingLists_up".
 * onResponse receives the reply, appends an "_up" page to listInfos or replaces it with a "_down"
 * page, and signals the handler with message 1. GoodListAdapter draws whatever
 * WarnReceivedGoodListInfos it was given through setData.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.quatera.onefamily.net.response.info2.WarnReceivedGoodListInfos;
import com.quatera.onefamily.net.response.info2.WarnReceivedGoodListInfos.WarnReceivedGoodListInfo;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**收到的问安*/
public class WarnRecGoodActivity extends BaseActivity{
	PullToRefreshListView pullToRefreshList;
	GoodListAdapter adapter;
	private ListView listView;
	WarnReceivedGoodListInfos listInfos;
	/**
	 * While it stays -1 the request sends an empty string in its place; a value of 40 would go out
	 * as "40". No code in this class assigns it.
	 */
	int offset=-1;// 偏移量，为 -1 时不传
	int pageSize=20;// 每页数量
	// 图片加载相关
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener imageListener;
	
	private PullToRefreshBase.OnRefreshListener refreshListener = new WarnRecGoodRefreshListener(
			this);
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiveed_good);
		// The image options come first, so displayOptions and imageListener are already set before
		// the adapter can bind any row.
		initImageOptions();
		initTitleBar();
		initList();
		// onResponse later matches this flag string to merge the reply as an appended page.
		// loginToken and familyGroupId are not declared here and are inherited.
		ApiService.getInstance().getGreetingList(this, "getGreetingLists_up", loginToken,
				familyGroupId, "0",offset==-1 ? "" : offset+"",   pageSize+"");
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left); // 返回按钮
		ivBack.setOnClickListener(new WarnRecGoodBackListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText("收到的问安");
	}

	private void initList() {
		adapter = new GoodListAdapter(this);
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.listview);
		pullToRefreshList.setMode(3);
		pullToRefreshList.setOnRefreshListener(refreshListener);
		listView = pullToRefreshList.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

	}
	
	/**
	 * Receives message 1 once listInfos holds a list to show. It receives message 2, carrying the
	 * request flag, for other successful requests.
	 */
	Handler handler = new WarnRecGoodHandler(this);

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();

		if (resultCode == 0 && flag.equals("getGreetingLists_up")) {
			// A held list without data is replaced like a first page. Each new page's items are
			// added in server order, so earlier rows keep their positions.
			if (listInfos != null && listInfos.data != null) {
				WarnReceivedGoodListInfos pageInfos = response.getObject(WarnReceivedGoodListInfos.class);
				if (pageInfos != null && pageInfos.data != null) {
					for (WarnReceivedGoodListInfos.WarnReceivedGoodListInfo item : pageInfos.data) {
						listInfos.data.add(item);
					}
				}
			} else {
				listInfos = response.getObject(WarnReceivedGoodListInfos.class);
			}
			// Message 1 is sent only when there is a list to show; an unparsed page or one
			// without data leaves the view as it was.
			if (listInfos != null && listInfos.data != null) {
				handler.sendEmptyMessage(1);
			}
		}
		else if (resultCode == 0 && flag.equals("getGreetingLists_down")) {
			listInfos = response.getObject(WarnReceivedGoodListInfos.class);
			if (listInfos != null && listInfos.data != null) {
				handler.sendEmptyMessage(1);
			}
		}
		else if (resultCode == 0) {
			Message msg  = new Message();
			msg.what = 2;
			msg.obj = flag;
			handler.sendMessage(msg);
		}
	}

	/**************************************************** Adapter **************************************************************/
	public class GoodListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		/**
		 * Only setData assigns this, so until then getCount returns 0 and no row is bound.
		 */
		private WarnReceivedGoodListInfos data;
		private Context context;
		final WarnRecGoodActivity activity = WarnRecGoodActivity.this;
		public GoodListAdapter(Context context) {
			this.inflater=getLayoutInflater();
			this.context = context;
		}

		public void setData(WarnReceivedGoodListInfos data) {
			this.data = data;
		}
		// 获取data数据
		public WarnReceivedGoodListInfos getData() {
			return data;
		}
		@Override
		public int getCount() {
			return (data != null) ? data.data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WarnReceivedGoodListInfo item = data.data.get(position);
			GoodViewHolder holder;
			// A recycled row reuses the holder stored in its tag. Only a fresh row is inflated and
			// has its child views looked up.
			if(convertView == null) {
				holder = new GoodViewHolder();
				convertView = inflater.inflate(R.layout.warn_received_good_listview_item,null);
				holder.content = (TextView)convertView.findViewById(R.id.content);
				holder.name = (TextView)convertView.findViewById(R.id.name);
				holder.date = (TextView)convertView.findViewById(R.id.date);
				holder.avatar = (ImageView)convertView.findViewById(R.id.tx);
				holder.mainLayout  = (RelativeLayout)convertView.findViewById(R.id.mainLayout);
				holder.button = (Button)convertView.findViewById(R.id.btn_recived);
				convertView.setTag(holder);
			}
			else{
				holder = (GoodViewHolder)convertView.getTag();
			}

			holder.content.setText(item.content);
			
			String sendTime = item.sendTime;
			// Drops the last three characters of sendTime, then turns every "-" into "."; sendTime
			// needs at least three characters or substring throws.
			String subTime= sendTime.substring(0, sendTime.length()-3);
			String dateStr = subTime.replace("-", ".");
			holder.date.setText("于 "+dateStr);
			
			if(item.sendUserInfo != null){
				imageLoader.displayImage(item.sendUserInfo.background,holder.avatar, displayOptions,imageListener);
				holder.name.setText(item.sendUserInfo.name);
			}
			
			// Both branches set the button, the text colour and the background, because a recycled
			// row would otherwise keep the look of its previous item. Only an isComplete of
			// exactly "1" counts as complete; null, empty or any other value shows the button.
			if(!TextUtils.isEmpty(item.isComplete)&& item.isComplete.equals("1")){
				holder.button.setVisibility(View.GONE);
				holder.content.setTextColor(0xff838383);
				holder.mainLayout.setBackgroundResource(R.drawable.selector_warn_main_rec_good_completed_bg);
			}else{
				holder.button.setVisibility(View.VISIBLE);
				// A new listener is attached on every bind, so it captures this row's current
				// position and item rather than those of an earlier item shown in the same view.
				holder.button.setOnClickListener(new WarnRecGoodStatusListener(this, position, item));
				holder.content.setTextColor(0xffF97206);
				holder.mainLayout.setBackgroundResource(R.drawable.selector_warn_main_rec_good_bg);
			}
			return convertView;
		}
		
		class GoodViewHolder {
			TextView content;
			TextView name;
			TextView date;
			ImageView avatar;
			RelativeLayout mainLayout;
			Button button;
		}

	}
	/**************************************************** 图片加载Listener **************************************************************/
	private static class FadeInImageListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so one URI list is shared by all instances of this listener class, and it grows
		 * by one entry per distinct URI that completes.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI fades in over 500 ms only the first time it completes. Later loads of the
				// same URI, such as a row scrolled back into view, appear without animation.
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
		// Loading, an empty URI and failure all show the same default avatar. Bitmaps get rounded
		// corners of 50 and are cached in memory and on disk, and a recycled ImageView is reset
		// before each load.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.morentx)
				.showImageForEmptyUri(R.drawable.morentx)
				.showImageOnFail(R.drawable.morentx)
				.displayer(new RoundedBitmapDisplayer(50))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.build();
		imageListener = new FadeInImageListener();
	}

}
