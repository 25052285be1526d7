/*
 * Shows completed family wishes in a pull-to-refresh list, with an avatar, name, content and
 * completion time on each row. onCreate sets up image options, the title bar and the list, then
 * starts the first load. Replies arrive in onResponse, which either appends a page to completeList
 * or replaces it, then posts message 1 to the handler. completeList, lastItemId, pageSize and
 * loadMode are package fields that the listener classes and the handler read and change.
 * CompleteAdapter reads completeList each time it is asked, so a refresh only needs a data-change
 * notification.
 */
package com.quatera.onefamily.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.response.info2.WishCompleteListInfos;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WishCompleteActivity extends BaseActivity {
	
	CompleteAdapter adapter;
	PullToRefreshListView pullRefreshListView;
	private ListView listView;
	/**
	 * Null until the first successful response arrives; the adapter reports zero rows while it or
	 * its data is null.
	 */
	WishCompleteListInfos completeList;
	
	private DisplayImageOptions displayOptions;
    private ImageLoadingListener loadingListener;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_wish_complete);
		// Builds displayOptions and loadingListener, which getView passes to the image loader for
		// each avatar.
		initImageOptions();
		initTitleBar();
		initListView();
		new WishCompleteLoadMoreListener(this).onRefresh(0); // the first page, as the last-item listener asks for it
	}
	
	/***
	 * 初始化ListView
	 */
	private void initListView()
	{
		adapter = new CompleteAdapter(this);
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		// Mode 3 lets the list be pulled both ways; the refresh listener treats
		// type 1 as pull-down and type 2 as load-more.
		pullRefreshListView.setMode(3);
		// refreshListener is set in its field declaration, so it already exists when onCreate
		// reaches this line.
		pullRefreshListView.setOnRefreshListener(refreshListener);
		pullRefreshListView.setOnLastItemVisibleListener(new WishCompleteLoadMoreListener(this));
		// Adapter, click listener and selector go on the inner ListView that the pull-to-refresh
		// wrapper holds, not on the wrapper itself.
		listView = pullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter); // 填充数据  
		listView.setOnItemClickListener(new WishCompleteItemClickListener(this));
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));     //去掉系统默认背景
	}
	
	/***
	 * 初始化标题栏
	 */
	private void initTitleBar()
	{
		ImageView backBtn = (ImageView) findViewById(R.id.left);
		backBtn.setOnClickListener(new WishCompleteBackListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText("家人心愿");
	}

	private PullToRefreshBase.OnRefreshListener refreshListener = new WishCompleteRefreshListener(this);
	 /**
	  * Paging cursor: the id of the last loaded row, updated only when a load-more page is
	  * appended.
	  */
	 int lastItemId = 0;
	 int pageSize = 20;
	 int loadMode = -1; // 2:上拉加载更多，其余为普通加载
	
	@Override
	public void onResponse(Response res) throws Exception
	{
		// resultCode is checked only after the base class has handled the response.
		super.onResponse(res);
		String requestFlag = res.getRequest().getRequestFlag();
		
		// Failed results and other request flags fall through with no handler message.
		if (resultCode == 0 && requestFlag.equals("getCompleteHopeList"))
		{
			if (loadMode == 2) // add load more entries
			{
				// A load-more reply that arrives before any list exists replaces completeList
				// instead of appending to it.
				if (completeList != null && completeList.data != null)
				{
					 WishCompleteListInfos responseData = res.getObject(
							 WishCompleteListInfos.class);
				    if (responseData != null && responseData.data != null)
				    {
					    for (int i = 0; i < responseData.data.size(); i++){
					    	completeList.data.add(responseData.data.get(i));
					    }
					    // The cursor moves to the id of the last row, which must parse as an
					    // integer. For example, 20 rows ending at id "57" give 57. With no rows it stays.
					    if (!completeList.data.isEmpty())
					    	lastItemId = Integer.parseInt(completeList.data.get(completeList.data.size() - 1).id);
				    }
				}
				else
				{
					completeList = res.getObject(WishCompleteListInfos.class);
				}
			}
			else // load data normally
			{
				completeList = res.getObject(WishCompleteListInfos.class);
			}
			// Posted after every successful reply for this flag, even when a load-more page
			// brought no rows.
			handler.sendEmptyMessage(1);
		}
		
	}
	
    Handler handler = new WishCompleteHandler(this);

	/**
	 * Inner class, so it reads the enclosing activity's completeList directly rather than keeping
	 * its own copy of the rows.
	 */
	public class CompleteAdapter extends BaseAdapter
	{
		private Context context;
		
		public CompleteAdapter(Context context)
		{
			this.context = context;
		}
		
		@Override
		public int getCount()
		{
			// An empty adapter is reported until a response with data arrives.
			return completeList != null && completeList.data != null?completeList.data.size():0;
		}

		@Override
		public Object getItem(int position)
		{
			// Valid only for positions below getCount; with no list loaded this dereferences null.
			return completeList.data.get(position);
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
			WishCompleteListInfos.WishCompleteListInfo item = completeList.data.get(position);
			
			CompleteViewHolder holder;
			// A recycled row is reused only when it carries its holder as a tag; otherwise a new
			// row is inflated and tagged.
			if (convertView != null && convertView.getTag() != null)
			{
				holder = (CompleteViewHolder) convertView.getTag();
			}
			else
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.wish_complete_listview_item, null);
				holder = new CompleteViewHolder();
				holder.nameText = (TextView)convertView.findViewById(R.id.name);
				holder.dateText = (TextView)convertView.findViewById(R.id.date);
				holder.statusText = (TextView)convertView.findViewById(R.id.status);
				holder.contentText = (TextView)convertView.findViewById(R.id.txt);
				holder.avatarView = (ImageView)convertView.findViewById(R.id.tx);
				convertView.setTag(holder);
			}
			
			// The avatar comes from the user's background field and loads with the rounded, cached
			// options and the fade-in listener.
			imageLoader.displayImage(item.userInfo.background, holder.avatarView,
						displayOptions, loadingListener);
			holder.nameText.setText(item.userInfo.name);
			holder.contentText.setText(item.content);
			// Drops the last three characters of complete_time, turns dashes into dots and
			// prefixes 于. A value shaped yyyy-MM-dd HH:mm:ss becomes 于yyyy.MM.dd HH:mm. The string
			// must hold at least three characters.
			holder.dateText.setText("于" + item.complete_time.substring(0, item.complete_time.length() - 3).replace("-", "."));
			
			return convertView;
		}
		
		class CompleteViewHolder
		{
			TextView nameText;
			TextView dateText;
			TextView contentText;
			TextView statusText;
			ImageView avatarView;
		}
		
	}
	
	/**
	 *  圆角和显示动画
	 */

	private void initImageOptions()
	{
		    // Shows the default avatar while loading, for an empty URI and on failure. It rounds
		    // corners with radius 50, caches in memory and on disk, honours EXIF orientation and
		    // clears the view before each load.
		    displayOptions = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.morentx)
	        .showImageForEmptyUri(R.drawable.morentx).showImageOnFail(R.drawable.morentx)
	        .displayer(new RoundedBitmapDisplayer(50)).cacheInMemory(true).cacheOnDisk(true)
	        .considerExifParams(true).resetViewBeforeLoading(true).build();
		    loadingListener = new FadeInImageListener();
	}

    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading; later loads of
     * the same URI appear without animation.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener
    {

        /**
         * Static, so shared by every instance of this nested class. It gains one entry per
         * distinct URI, and nothing in this class ever removes one.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            // A failed or empty load leaves the URI unrecorded, so its next successful load still
            // fades in.
            if (loadedImage != null)
            {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay)
                {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }


}
