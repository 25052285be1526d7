/*
 * Submit button handler for the feedback screen. It checks the trimmed content and phone fields,
 * then asks ApiService to send the feedback.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.DeviceUtil;

class UserFankuiSubmitListener implements View.OnClickListener {

	final UserFankuiActivity activity;

	UserFankuiSubmitListener(UserFankuiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		String fankui = activity.contentEdit.getText().toString().trim();
		String tel = activity.phoneEdit.getText().toString().trim();
		// Content is required. If the trimmed text is empty, a toast is shown and no request is
		// made.
		if (TextUtils.isEmpty(fankui)) {
			Toast.makeText(activity, "请输入要反馈的内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// The phone is optional: blank text passes, but any non-blank text must pass
		// DeviceUtil.isValidPhoneNumber.
		if (!TextUtils.isEmpty(tel) && !DeviceUtil.isValidPhoneNumber(tel)) {
			Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		// If savedUser is empty, the click ends here with no request and no toast.
		if (!TextUtils.isEmpty(activity.savedUser)) {
			ApiService.getInstance().submitFeedback(activity, activity.savedUser, fankui, tel);
		}
	}

}
