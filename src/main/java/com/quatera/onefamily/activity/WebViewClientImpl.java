package com.quatera.onefamily.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside this WebView (any set client does) and shows the progress bar again
 * for each new page; the chrome client hides it at 100.
 */
class WebViewClientImpl extends WebViewClient {

    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The bar is shown at every page start, including followed links; only the chrome client
        // hides it again, at 100.
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
