package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler for the feedback result. Every message, whatever its what value or payload, shows a
 * short toast and then finishes the feedback screen.
 */
class UserFankuiResultHandler extends Handler {

	final UserFankuiActivity activity;

	UserFankuiResultHandler(UserFankuiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
