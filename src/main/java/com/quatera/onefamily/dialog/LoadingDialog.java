/*
 * A ProgressDialog that starts with a loading message; its methods forward to show, dismiss,
 * isShowing and setMessage, so callers can change the text while it is showing.
 */
package com.quatera.onefamily.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request runs.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage("加载中...");
	}

	public boolean isLoadingShowing() {
		return isShowing();
	}

	public void showLoading() {
		show();
	}

	public void dismissLoading() {
		dismiss();
	}

	public void setLoadingText(String text) {
		setMessage(text);
	}
}
