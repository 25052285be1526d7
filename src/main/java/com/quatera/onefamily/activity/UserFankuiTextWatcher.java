package com.quatera.onefamily.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quatera.onefamily.util.DeviceUtil;

/**
 * Watches the optional phone field to toggle the submit button.
 */
class UserFankuiTextWatcher implements TextWatcher {


	final UserFankuiActivity activity;

	UserFankuiTextWatcher(UserFankuiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable edit) {
		// The phone is optional: blank text enables submit, any other text only when it is a valid number.
		if (TextUtils.isEmpty(edit.toString().trim())) {
			activity.commitButton.setEnabled(true);
		} else {
			activity.commitButton.setEnabled(DeviceUtil.isValidPhoneNumber(edit.toString().trim()));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	
}
