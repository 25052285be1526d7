/*
 * Opens HelpDetailActivity from the help screen. The clicked view's tag, as a string, becomes the
 * "type" extra, so every view using this listener must carry a non-null tag.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class HelpItemClickListener implements View.OnClickListener
{

	final HelpActivity activity;
	
	HelpItemClickListener(HelpActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, HelpDetailActivity.class);
		intent.putExtra("type", v.getTag().toString());
		activity.startActivity(intent);
	}
}
