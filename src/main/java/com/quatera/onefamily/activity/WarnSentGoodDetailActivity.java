/*
 * Shows the details of one sent greeting. The id comes from the intent extra "id", getGreeting
 * fetches the details, and onResponse stores them and posts message 1 to handler. refreshUserGrid
 * then sizes a four-column grid of the users who were greeted. Avatars in that grid load with
 * rounded corners and fade in the first time each URI is shown.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WarnSentGoodDetailsInfos;
import com.quatera.onefamily.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 问安详情
 */
public class WarnSentGoodDetailActivity extends BaseActivity {
	private GridView userGrid;
	private UserGridAdapter userAdapter;
	WarnSentGoodDetailsInfos detailInfos;
	/**
	 * avatarSize is the pixel height of one grid row. rowCount starts at 2 until refreshUserGrid
	 * computes it from the user list, and getView reads it to find the last row.
	 */
	private int avatarSize = 0, rowCount = 2;
	TextView contentView, startTimeView;
	private String greetingId;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener displayListener;
	Handler handler=new WarnSentGoodDetailHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warn_sent_good_detail);
		avatarSize = DensityUtil.dipToPx(this, 75);
		initImageOptions();
		initTitleBar();
		initViews();
		// The id is read after the views exist; a missing extra gives null, which is passed to the
		// request unchanged.
		greetingId = getIntent().getStringExtra("id");
		ApiService.getInstance().getGreeting(WarnSentGoodDetailActivity.this, "getGreetingDetails",
				loginToken, greetingId);
	}
	private void initViews() {
		userGrid = (GridView) findViewById(R.id.gridview);
		userAdapter = new UserGridAdapter(this);
		userGrid.setAdapter(userAdapter);
		userGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		contentView = (TextView) findViewById(R.id.content);
		startTimeView = (TextView) findViewById(R.id.start_time);
	}
	private void initTitleBar() {
		((ImageView) findViewById(R.id.left)).setOnClickListener(new WarnSentGoodDetailBackListener(this));
		((TextView) findViewById(R.id.title)).setText("问安详情");
	}

	/**
	 * Renders one cell per greeted user. users stays null until setUsers is called, so the grid
	 * starts empty.
	 */
	class UserGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<WarnSentGoodDetailsInfos.WarnSentGoodDetailsUserInfo> users;

		public UserGridAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public void setUsers(ArrayList<WarnSentGoodDetailsInfos.WarnSentGoodDetailsUserInfo> users) {
			this.users = users;
		}

		@Override
		public int getCount() {
			return users != null ? users.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is ignored.
			View rowView = inflater.inflate(R.layout.warn_yjwa_gridview_item, null);
			// Last-row cells hide their divider. INVISIBLE keeps its space, so those cells stay as
			// tall as the others. With 5 users rowCount is 2, and positions 4 and up are hidden.
			if (position >= (rowCount - 1) * 4) {
				View divider = rowView.findViewById(R.id.view);
				divider.setVisibility(View.INVISIBLE);
			}
			ImageView icon = (ImageView) rowView.findViewById(R.id.tx);
			imageLoader.displayImage(users.get(position).background, icon, displayOptions, displayListener);
			TextView textView = (TextView) rowView.findViewById(R.id.name);
			textView.setText(users.get(position).name);
			return rowView;
		}
	}

	/**
	 * detailInfos and its data must be non-null here. 5 users give 5 / 4 + 1 = 2 rows and a height
	 * of 2 * avatarSize. A missing list sets rowCount to 0 and leaves the grid as it was.
	 */
	final void refreshUserGrid() {
		if (detailInfos.data.greetingUserList == null) {
			rowCount = 0;
		} else {
			int count = detailInfos.data.greetingUserList.size();
			rowCount = count % 4 == 0 ? count / 4 : count / 4 + 1;
			userAdapter.setUsers(detailInfos.data.greetingUserList);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userGrid.getLayoutParams();
			params.height = avatarSize * rowCount;
			userGrid.setLayoutParams(params);
			// Setting the adapter again makes the grid rebuild its cells with the new users and
			// height.
			userGrid.setAdapter(userAdapter);
		}
	}
	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String method = response.getRequest().getRequestFlag();
		// Only a getGreetingDetails reply with resultCode 0 that parses to a non-null object is
		// passed on to handler.
		if (resultCode == 0 && method.equals("getGreetingDetails")) {
			detailInfos = response.getObject(WarnSentGoodDetailsInfos.class);
			if (detailInfos != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}
	private void initImageOptions() {
		// Uses the same avatar settings as the sending screen: morentx placeholders, a 230-pixel
		// corner radius, and memory and disk caching.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.morentx)
				.showImageForEmptyUri(R.drawable.morentx)
				.showImageOnFail(R.drawable.morentx)
				.displayer(new RoundedBitmapDisplayer(230)).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
				.build();
		displayListener = new FadeInDisplayListener();
	}

	/**
	 * The static list is shared by every instance, so each avatar URI fades in only on its first
	 * completed load in the process.
	 */
	private static class FadeInDisplayListener extends SimpleImageLoadingListener {
		static final List<String> loadedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !loadedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedImages.add(imageUri);
				}
			}
		}
	}
}
