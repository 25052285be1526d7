/*
 * Finishes the AboutUsAcitivity passed to its constructor whenever the view this listener is
 * attached to is clicked, closing that screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/***
 * 监听返回按钮
 *
 */
class AboutUsBackListener implements View.OnClickListener
{
	final AboutUsAcitivity activity;
	
	AboutUsBackListener(AboutUsAcitivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
	
}
