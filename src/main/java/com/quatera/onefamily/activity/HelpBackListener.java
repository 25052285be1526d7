/*
 * Finishes the HelpActivity passed to its constructor whenever the view this listener is attached
 * to is clicked, closing the help screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/***
 * 监听返回按钮
 *
 */
class HelpBackListener implements View.OnClickListener
{
	final HelpActivity activity;
	
	HelpBackListener(HelpActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
