package com.quatera.onefamily.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 网页确认对话框的确认按钮监听器. Also the box's cancel listener: closing it with back or an
 * outside touch cancels the page's confirm.
 */

class WebViewConfirmListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final WebViewChromeClient ownerChrome;
    /**
     * The pending JavaScript confirm result that this button confirms, or closing the box cancels.
     */
    private final JsResult result;

    WebViewConfirmListener(final WebViewChromeClient ownerChrome, JsResult result) {
        this.ownerChrome = ownerChrome;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
