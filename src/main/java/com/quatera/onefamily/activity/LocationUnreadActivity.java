/*
 * Fetches the group's unread fence alerts once at creation and lists them. onResponse stores the
 * parsed reply and posts message 1 to the handler. UnreadAdapter shows only the rows it copied in
 * its last reloadData, so reloadData has to run after unreadInfos is set. Each row shows a
 * member's name with one line per alert.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.LocationUnreadInfos;

import java.util.ArrayList;
import java.util.List;

/**
 * The unread safe-zone (fence) alerts of the current group, one row per member with the times and
 * places of that member's alerts.
 */
public class LocationUnreadActivity extends BaseActivity {

	/**
	 * Set from the network reply and read by reloadData; it stays null until a successful reply
	 * arrives.
	 */
	LocationUnreadInfos unreadInfos;
	UnreadAdapter adapter = new UnreadAdapter();
	/**
	 * Made as a field while the activity is built on the main thread, so its messages are handled
	 * there.
	 */
	Handler handler = new LocationUnreadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_unread);
		findViewById(R.id.left).setOnClickListener(new LocationUnreadFinishClickListener(this));
		((TextView) findViewById(R.id.title)).setText("安全提醒");
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		// Sent once per creation; the flag comes back on the response and picks it out in
		// onResponse.
		ApiService.getInstance().getLocationUnreadList(this, "getLocationUnreadList", loginToken, familyGroupId);
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		// A nonzero resultCode or any other flag leaves the stored reply and the list unchanged.
		if (resultCode == 0 && "getLocationUnreadList".equals(response.getRequest().getRequestFlag())) {
			unreadInfos = response.getObject(LocationUnreadInfos.class);
			handler.sendEmptyMessage(1);
		}
	}

	class UnreadAdapter extends BaseAdapter {
		/**
		 * The adapter's own copy of the rows, so getCount stays the same until reloadData runs
		 * again.
		 */
		List<LocationUnreadInfos.LocationUnreadInfo> rows = new ArrayList<LocationUnreadInfos.LocationUnreadInfo>();

		/** Takes the rows of the last reply. */
		void reloadData() {
			rows.clear();
			// A missing reply or a null data list leaves the adapter empty instead of failing.
			if (unreadInfos != null && unreadInfos.data != null) {
				rows.addAll(unreadInfos.data);
			}
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; both text views are set on every call, so no text from an
			// earlier row remains.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_location_unread, parent, false);
			}
			LocationUnreadInfos.LocationUnreadInfo row = rows.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(row.userInfo == null ? "" : row.userInfo.name);
			StringBuilder text = new StringBuilder();
			if (row.messageList != null) {
				for (LocationUnreadInfos.LocationUnreadMessageList m : row.messageList) {
					// A newline goes only between entries, so two alerts give "t1  a1\nt2  a2"
					// with two spaces in each line; a null messageList leaves the text empty.
					text.append(text.length() == 0 ? "" : "\n").append(m.time).append("  ").append(m.address);
				}
			}
			((TextView) convertView.findViewById(R.id.messages)).setText(text);
			return convertView;
		}
	}
}
