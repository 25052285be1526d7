/*
 * Keeps the help detail list to one open group. When a group expands, it walks every group index
 * the adapter reports and collapses each one except the group just expanded.
 */
package com.quatera.onefamily.activity;

import android.widget.ExpandableListView;

class HelpGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final HelpDetailActivity activity;
	
	HelpGroupExpandListener(HelpDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < activity.adapter.getGroupCount(); i++)
		{
            if (groupPosition != i)
            {// 收起其他展开的项
            	activity.listView.collapseGroup(i);
            }
        }
		
	}
	
}
