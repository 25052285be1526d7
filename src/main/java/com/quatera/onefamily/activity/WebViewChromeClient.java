/*
 * Chrome client for the web page screen: it drives the activity's progress bar from load progress
 * and handles the page's JavaScript dialogs. A confirm is shown as a native AlertDialog whose
 * WebViewConfirmListener resolves the page's JsResult. Alerts, prompts and before-unload dialogs
 * are only logged and toasted, and then fall back to the default WebChromeClient behaviour.
 */
package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.quatera.onefamily.util.DebugLog;

class WebViewChromeClient extends WebChromeClient {


    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar is hidden once progress reaches 100, and nothing in this class makes it visible
        // again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        DebugLog.logString("jsAlert---------------");
        // The toast echoes the url and message before the default handling runs.
        Toast.makeText(activity, "jsAlert" + "url---" + url + "---message----" + message + "-----result----" + result.toString(), Toast.LENGTH_LONG).show();
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("错误提示");
        builder.setMessage(message);
        builder.setPositiveButton("确认", new WebViewConfirmListener(this, result));
        // Closing the box with back or an outside touch answers the page as a cancel.
        builder.setOnCancelListener(new WebViewConfirmListener(this, result));
        builder.create();
        builder.show();


        // Returning true tells the WebView the dialog is handled here, so the page waits until the
        // listener confirms or cancels the JsResult.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        DebugLog.logString("onJsPrompt---------------");
        Toast.makeText(activity, "onJsPrompt", Toast.LENGTH_LONG).show();
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url,
                                    String message, JsResult result) {
        DebugLog.logString("onJsBeforeUnload---------------");
        Toast.makeText(activity, "onJsBeforeUnload", Toast.LENGTH_LONG).show();
        return super.onJsBeforeUnload(view, url, message, result);
    }
}
