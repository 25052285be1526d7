/*
 * Handles the message sent when a group application list request returns. It stops the
 * pull-to-refresh animation and, if rows arrived, moves the paging cursor and redraws the list.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

class GroupAppHandler extends Handler
{

	final GroupAppListActivity activity;
	
	GroupAppHandler(GroupAppListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// Only message 1 is acted on; any other what value is dropped without touching the list.
		if (msg.what != 1)
		{
			return;
		}
	    activity.refreshListView.onRefreshComplete();
	    // An empty result leaves the list unchanged.
	    if (activity.appListInfos.data.size() > 0)
	    {
	     	// The last row's id must parse as an integer. For example, a last id of "83" sets page
	     	// to 83, the cursor GroupAppRefreshListener sends on the next load-more request.
	     	int lastItemId = Integer.parseInt(activity.appListInfos.data.get(activity.appListInfos.data.size() - 1).id);
	     	activity.page = lastItemId;
	         // 设置刷新后的集合，然后通知适配器更新
	     	activity.adapter.setAppList(activity.appListInfos);
	     	activity.adapter.notifyDataSetChanged();
	     }
	}
}
