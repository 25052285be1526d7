/*
 * Shows a help topic's questions as an expandable list, where each question expands into its
 * answer. onCreate builds the title and list, then requests the questions for the intent's "type".
 * onResponse stores the parsed HelpQuestionInfos and posts message 10001 to the handler.
 * QuestionAdapter reads the shared questionInfos field directly, so its counts and views follow
 * whatever that field holds.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.HelpQuestionInfos;

public class HelpDetailActivity extends BaseActivity {
	ExpandableListView listView;
	QuestionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_details);
		initTitle();
		initListView();
		String type = getIntent().getStringExtra("type");
		ApiService.getInstance()
		.getQuestionList(this, "getQuestionList", type);
	}

	private void initListView() {
		listView = (ExpandableListView) findViewById(R.id.expandableListView1);
		// Passing null removes the default group arrow; getGroupView draws its own up or down
		// arrow instead.
		listView.setGroupIndicator(null);
		adapter = new QuestionAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnGroupExpandListener(new HelpGroupExpandListener(this));
		listView.setSelector(new ColorDrawable(0));
	}

	private void initTitle() {
		ImageView leftImageView = (ImageView) findViewById(R.id.left);
		leftImageView.setOnClickListener(new HelpDetailBackListener(this));
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("帮助");
	}

	HelpQuestionInfos questionInfos;

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		// Only a reply with resultCode 0 replaces questionInfos.
		if (resultCode == 0) {
			questionInfos = response.getObject(HelpQuestionInfos.class);
			handler.sendEmptyMessage(10001);
		}
	}

	/**
	 * Created at construction, so it exists before onResponse can use it.
	 */
	Handler handler = new HelpDetailHandler(this);

	class QuestionAdapter extends BaseExpandableListAdapter {

		private LayoutInflater inflater;

		public QuestionAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			// There are no groups until the question list has been loaded.
			return questionInfos != null ? questionInfos.data.size() : 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Each question has exactly one child, its answer.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A fresh group row is inflated on every call; convertView is overwritten and not
			// reused.
			convertView = inflater.inflate(
					R.layout.help_details_explst_group_item, null);
			ImageView jiaobiaoImageView = (ImageView) convertView
					.findViewById(R.id.jiaobiao);
			TextView itemText = (TextView) convertView.findViewById(R.id.name);
			itemText.setText(questionInfos.data.get(groupPosition).question);

			RelativeLayout layout = (RelativeLayout) convertView
					.findViewById(R.id.layout);
			// Expanded groups get the up arrow and the bg1 background; collapsed groups get the
			// down arrow and the plain background.
			if (isExpanded) {
				jiaobiaoImageView
						.setImageResource(R.drawable.manage_list_group_item_jiaobiao_up);
				layout.setBackgroundResource(R.drawable.selector_help_details_list_group_item_bg1);
			} else {
				jiaobiaoImageView
						.setImageResource(R.drawable.manage_list_group_item_jiaobiao_down);
				layout.setBackgroundResource(R.drawable.selector_help_details_list_group_item_bg);
				
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(
					R.layout.help_details_explst_group_child_item, null);
			TextView textView = (TextView) convertView.findViewById(R.id.text);
			// The answer comes from the same list entry as its group's question, indexed by
			// groupPosition.
			textView.setText(questionInfos.data.get(groupPosition).answer);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Answer rows cannot be selected.
			return false;
		}

	}

}
