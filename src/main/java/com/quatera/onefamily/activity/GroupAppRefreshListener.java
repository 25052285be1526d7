/*
 * Turns pull gestures on the group application list into list requests. The request flag sent with
 * each call lets the response handler tell the two kinds apart.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;

/***
 * 监听列表下拉上拉
 *
 */
class GroupAppRefreshListener implements PullToRefreshBase.OnRefreshListener
{
	final GroupAppListActivity activity;
	
	GroupAppRefreshListener(GroupAppListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onRefresh(int type)
	{
    	//上拉加载更多
    	if (type == 2)
    	{
    		// A load-more request passes the page cursor as a string, or an empty string while
    		// page is still -1. For example, page 83 with pageSize 20 sends "83" and "20".
    		ApiService.getInstance().getApplicationList(activity, "getGroupApplicationList_up",
    				activity.loginToken, activity.familyGroupId, activity.targetUserId,
    				activity.page==-1?"":(activity.page+""), activity.pageSize+"");
    	}
    	//下拉刷新
    	else if (type == 1)
    	{
    		// A pull-down request always sends an empty cursor, so it asks for the list from its
    		// start. Types other than 1 and 2 send nothing.
    		ApiService.getInstance().getApplicationList(activity, "getGroupApplicationList_down",
    				activity.loginToken, activity.familyGroupId, activity.targetUserId,
    				"", activity.pageSize+"");
    	}
	}
	
}
