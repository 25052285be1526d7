package com.quatera.onefamily.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 网页确认对话框的确认按钮监听器
 */

class WebViewConfirmListener implements DialogInterface.OnClickListener {

    final WebViewChromeClient ownerChrome;
    /**
     * The pending JavaScript confirm result that this button completes.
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
}
