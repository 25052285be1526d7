/*
 * Finishes the GroupAppListActivity passed to its constructor whenever the view this listener is
 * attached to is clicked, closing that list screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/***
 * 监听返回按钮
 *
 */
class GroupAppBackListener implements View.OnClickListener
{
	final GroupAppListActivity activity;
	
	GroupAppBackListener(GroupAppListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
