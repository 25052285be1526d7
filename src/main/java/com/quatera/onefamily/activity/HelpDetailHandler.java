/*
 * Redraws the help detail list: every message, whatever its what value, makes the activity's
 * adapter notify a data change.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

class HelpDetailHandler extends Handler
{

	final HelpDetailActivity activity;
	
	HelpDetailHandler(HelpDetailActivity activity)
	{
		this.activity = activity;
		
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		activity.adapter.notifyDataSetChanged();
	}
}
