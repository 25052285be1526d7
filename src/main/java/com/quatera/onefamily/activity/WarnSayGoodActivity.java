/*
 * Builds the one-tap greeting screen. It has a four-column grid of family members fetched with
 * getGroupMemberList, a two-column grid of fixed and saved phrases, a text box and a send button.
 * onResponse only stores each server reply and posts message 1 or 2 to handler; refreshMemberGrid,
 * fillPhrases and saveHistory are left non-private. The member adapter keeps the selected user ids
 * that sendGreeting passes to createGreeting. The LiteOrm database opened in initData is shared
 * with a background runnable and closed in onDestroy.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.response.Response;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.GroupMemberUserInfos;
import com.quatera.onefamily.net.response.info2.WarnSayGoodInfos;
import com.quatera.onefamily.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 一键问安页面
 */
public class WarnSayGoodActivity extends BaseActivity {
	private GridView memberGrid, phraseGrid;
	MemberGridAdapter memberAdapter;
	PhraseGridAdapter phraseAdapter;
	GroupMemberUserInfos memberInfos;
	/**
	 * Row heights are pixel values set in onCreate. Row counts start at 2 and are recomputed from
	 * the data, so each grid's height can be set to show every row.
	 */
	private int memberRowHeight = 0, memberRowCount = 2, phraseRowHeight = 0, phraseRowCount = 2;
	private DisplayImageOptions displayOptions;
	private ImageLoadingListener displayListener;
	DataBase database;
	List<WarnSayGoodInfos> historyInfos;
	private Button commitButton;
	Button selectButton;
	private int padding;
	EditText questionInput;
	/**
	 * onResponse does no UI work itself; it posts message 1 when the member list is ready and
	 * message 2 when a greeting was created.
	 */
	Handler handler=new WarnSayGoodHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_say_good);
		// Member rows are 75 dip tall and phrase rows 40 dip; both values must be set before
		// refreshMemberGrid or fillPhrases multiplies them by a row count.
		memberRowHeight = DensityUtil.dipToPx(this, 75);
		phraseRowHeight = DensityUtil.dipToPx(this, 40);
		initViews();
		initTitleBar();
		initImageOptions();
		// The member request goes out before padding and the database are set up; its reply comes
		// back to onResponse under the flag getGroupMemberList.
		ApiService.getInstance().getGroupMemberList(WarnSayGoodActivity.this, "getGroupMemberList",
				loginToken, familyGroupId);
		// padding is applied to every phrase cell in PhraseGridAdapter.getView.
		padding = DensityUtil.dipToPx(this, 4);
		initData();
	}

	private void initData() {
		// The database is created before the runnable starts because that thread works with the
		// same activity; onDestroy closes it.
		database = LiteOrm.newInstance(this, "Quatera.db");
		new Thread(new WarnSayGoodLoadRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	private void initTitleBar() {
		((ImageView) findViewById(R.id.left))
				.setOnClickListener(new WarnSayGoodBackListener(this));
		((TextView) findViewById(R.id.title)).setText("一键问安");
	}
	private void initViews() {
		memberGrid = (GridView) findViewById(R.id.gridview);
		memberAdapter = new MemberGridAdapter(this);
		memberGrid.setAdapter(memberAdapter);
		memberGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		phraseGrid = (GridView) findViewById(R.id.gridview1);
		phraseAdapter = new PhraseGridAdapter(this);
		
		phraseGrid.setAdapter(phraseAdapter);
		phraseGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		phraseGrid.setOnItemClickListener(new WarnSayGoodWordItemClickListener(this));
		selectButton = (Button) findViewById(R.id.btn_qx);
		selectButton.setOnClickListener(new WarnSayGoodSelectAllListener(this));
		selectButton.setTag("choice");
		questionInput = (EditText) findViewById(R.id.way);
		commitButton = (Button) findViewById(R.id.btn_commit);
		commitButton.setOnClickListener(new WarnSayGoodSubmitListener(this));
	}

	/**
	 * Shows one cell per group member and owns selectedUserIds, the list sendGreeting sends;
	 * selectionMode decides whether cells are drawn as checked.
	 */
	class MemberGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		GroupMemberUserInfos members;
		/**
		 * Each id appears at most once, since additions go through addSelected.
		 */
		private List<String> selectedUserIds = new ArrayList<String>();
		private boolean selectionMode = false;

		public MemberGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setMembers(GroupMemberUserInfos members) {
			this.members = members;
		}

		/**
		 * Turning the mode off clears every selection. Turning it on selects nothing by itself,
		 * because ids are added only as getView draws each cell.
		 */
		public void setSelectionMode(boolean mode) {
			selectionMode = mode;
			if (!mode) {
				selectedUserIds.clear();
			}
		}

		@Override
		public int getCount() {
			// members stays null until refreshMemberGrid calls setMembers, so the grid shows
			// nothing before the member list arrives.
			return members != null ? members.data.size() : 0;
		}

		void addSelected(String userId) {
			if (!selectedUserIds.contains(userId)) {
				selectedUserIds.add(userId);
			}
		}

		/**
		 * remove(Object) drops the first equal id, which is the only one because addSelected
		 * refuses duplicates.
		 */
		final void removeSelected(String userId) {
			if (selectedUserIds.contains(userId)) {
				selectedUserIds.remove(userId);
			}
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is ignored, so each cell gets a
			// fresh tag and listener.
			View rowView = inflater.inflate(R.layout.warn_yjwa_gridview_item, null);
			// Hides the divider on the last row: with 3 rows, (3 - 1) * 4 = 8, so positions 8 and
			// up lose it.
			if (position >= (memberRowCount - 1) * 4) {
				View view = rowView.findViewById(R.id.view);
				view.setVisibility(View.GONE);
			}
			ImageView checkImage = (ImageView) rowView.findViewById(R.id.tx_bg);
			// In selection mode every drawn cell shows as checked and its user id joins the
			// selection, so ids enter the list as cells are drawn rather than all at once.
			if (selectionMode) {
				checkImage.setBackgroundResource(R.drawable.yjwa_gd_checked);
				// The tag mirrors the drawable so the shown state can be read back from the view.
				checkImage.setTag("checked");
				addSelected(members.data.get(position).userId);
			} else {
				checkImage.setBackgroundResource(R.drawable.yjwa_gd_normal);
				checkImage.setTag("normal");
			}
			checkImage.setOnClickListener(new WarnSayGoodMemberCheckListener(this, checkImage, position));
			ImageView icon = (ImageView) rowView.findViewById(R.id.tx);
			imageLoader.displayImage(members.data.get(position).background, icon,
					displayOptions, displayListener);
			TextView textView = (TextView) rowView.findViewById(R.id.name);
			textView.setText(members.data.get(position).name);
			return rowView;
		}
		
		
	}

	/**
	 * Checks the trimmed text first, then requires at least one selected member before calling
	 * createGreeting with the adapter's id list; success comes back through onResponse.
	 */
	final void sendGreeting() {
		String greetingText = questionInput.getText().toString().trim();
		if (TextUtils.isEmpty(greetingText)) {
			Toast.makeText(this, "问安内容不能为空", Toast.LENGTH_SHORT).show();
		} else if (greetingText.length() > 9) {
			Toast.makeText(this, "问安内容不能超过9个汉字", Toast.LENGTH_SHORT).show();
		} else {
			if (memberAdapter.selectedUserIds.size() > 0) {
				ApiService.getInstance().createGreeting(WarnSayGoodActivity.this, "createGreeting",
						loginToken, familyGroupId, greetingText, memberAdapter.selectedUserIds);
			} else {
				Toast.makeText(this, "请选择要提醒的成员", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * memberInfos must be non-null here. With four columns, 9 members give 9 / 4 + 1 = 3 rows and
	 * a height of 3 * memberRowHeight, while 8 members give exactly 2 rows.
	 */
	final void refreshMemberGrid() {
		if (memberInfos.data == null) {
			memberRowCount = 0;
		} else {
			int count = memberInfos.data.size();
			memberRowCount = count % 4 == 0 ? count / 4 : count / 4 + 1;
			memberAdapter.setMembers(memberInfos);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memberGrid.getLayoutParams();
			params.height = memberRowHeight * memberRowCount;
			memberGrid.setLayoutParams(params);
			// Setting the adapter again makes the grid rebuild its cells with the new members and
			// height.
			memberGrid.setAdapter(memberAdapter);
		}
	}

	/**
	 * Adds six fixed phrases and, when historyInfos is loaded, up to four saved ones, then sizes
	 * the grid for two columns. A second call appends the fixed phrases again.
	 */
	final void fillPhrases() {
		phraseAdapter.phrases.add("祝爸妈今天心情愉快");
		phraseAdapter.checkedStates.add(false);
		phraseAdapter.phrases.add("骤降温，别忘添衣");
		phraseAdapter.checkedStates.add(false);
		phraseAdapter.phrases.add("今天有雨别忘带伞哦");
		phraseAdapter.checkedStates.add(false);
		phraseAdapter.phrases.add("一切都好，勿念");
		phraseAdapter.checkedStates.add(false);
		phraseAdapter.phrases.add("都好嘛？祝事事顺心");
		phraseAdapter.checkedStates.add(false);
		phraseAdapter.phrases.add("相隔千里，记挂于心");
		phraseAdapter.checkedStates.add(false);
		if (historyInfos != null) {
			// append up to 4 of the most recently saved phrases
			for (int j = historyInfos.size() - 1, k = 0; j >= 0 && k < 4; k++, j--) {
				phraseAdapter.phrases.add(historyInfos.get(j).word);
			}
			// checkedStates is rebuilt with one false entry per phrase, saved ones included,
			// because getView looks up a flag for every position.
			phraseAdapter.checkedStates.clear();
			for (int m = 0; m < phraseAdapter.phrases.size(); m++) {
				phraseAdapter.checkedStates.add(false);
			}
		}

		int count = phraseAdapter.phrases.size();
		// Six fixed and four saved phrases give count 10 and 5 rows; seven phrases give 7 / 2 + 1
		// = 4 rows.
		phraseRowCount = count % 2 == 0 ? count / 2 : count / 2 + 1;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) phraseGrid.getLayoutParams();
		params.height = phraseRowHeight * phraseRowCount;
		phraseGrid.setLayoutParams(params);
		phraseAdapter.notifyDataSetChanged();
		phraseGrid.setAdapter(phraseAdapter);
	}

	/**
	 * Stores info only if its word matches no saved history entry and no phrase already shown, so
	 * fixed phrases and repeats are not written. historyInfos must be non-null.
	 */
	void saveHistory(WarnSayGoodInfos info) {
		boolean flag = true;
		for (WarnSayGoodInfos warn : historyInfos) {
			if (warn.word.equals(info.word)) {
				flag = false;
			}
		}
		for (String str : phraseAdapter.phrases) {
			if (str.equals(info.word)) flag = false;
		}
		if (flag) database.save(info);
	}

	/**
	 * Holds the phrase texts and a parallel list of checked flags; both are indexed by grid
	 * position and must stay the same length.
	 */
	class PhraseGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		List<String> phrases = new ArrayList<String>();
		List<Boolean> checkedStates = new ArrayList<Boolean>();

		public PhraseGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return phrases.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View rowView = inflater.inflate(R.layout.warn_say_good_gridview1_item, null);
			TextView textView = (TextView) rowView.findViewById(R.id.text);
			textView.setText(phrases.get(position));
			// Checked and unchecked cells differ only in background. The padding is set again
			// because a new background drawable can replace a view's padding.
			if (checkedStates.get(position)) {
				textView.setBackgroundResource(R.drawable.warn_say_good_checked_bg);
				textView.setPadding(padding, padding, padding, padding);
			} else {
				textView.setBackgroundResource(R.drawable.warn_say_good_normal_bg);
				textView.setPadding(padding, padding, padding, padding);
			}
			return rowView;
		}

	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String method = response.getRequest().getRequestFlag();
		if (resultCode == 0 && method.equals("getGroupMemberList")) {
			memberInfos = response.getObject(GroupMemberUserInfos.class);
			if (memberInfos != null) {
				handler.sendEmptyMessage(1);
			}
		}
		if (resultCode == 0 && method.equals("createGreeting")) {
			handler.sendEmptyMessage(2);
		}
	}

	private void initImageOptions() {
		// Avatars show morentx while loading, for an empty URI and on failure. They are drawn with
		// a 230-pixel corner radius and cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.morentx)
				.showImageForEmptyUri(R.drawable.morentx)
				.showImageOnFail(R.drawable.morentx)
				.displayer(new RoundedBitmapDisplayer(230)).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
				.build();
		displayListener = new FadeInDisplayListener();
	}

	/**
	 * Fades an image in only the first time its URI finishes loading. The static list is shared by
	 * every instance, so later loads of the same URI show at once.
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
