/*
 * Finishes the HelpDetailActivity passed to its constructor whenever the view this listener is
 * attached to is clicked, closing that detail screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/***
 * 监听返回按钮
 *
 */
class HelpDetailBackListener implements View.OnClickListener
{
	final HelpDetailActivity activity;
	
	HelpDetailBackListener(HelpDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
