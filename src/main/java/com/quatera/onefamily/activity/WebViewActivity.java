/*
 * Shows the web page named by the "url" intent extra in a WebView under the fixed title "一家资讯".
 * initWebView sets up the WebView with wide viewport, overview layout, zoom, JavaScript, DOM
 * storage and no caching, then attaches the client classes and loads the URL. The back key walks
 * back through the WebView's history first and only falls through to the activity's default
 * handling when there is no page to return to.
 */
package com.quatera.onefamily.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatera.onefamily.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    private String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_webview);
        // Read before initWebView, which passes it to loadUrl.
        url = getIntent().getStringExtra("url");
        initWebView();
        initTitleBar();
    }

    private void initTitleBar() {
        ImageView backImage = (ImageView) findViewById(R.id.left);
        backImage.setOnClickListener(new WebViewBackListener(this));
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("一家资讯");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // 100 matches the 0–100 range in which a WebView reports its loading progress.
        progressBar.setMax(100);
        webView = (WebView) findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();

        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT > 11) {
            webSettings.setDisplayZoomControls(false);
        }
        // 支持放大
        webSettings.setSupportZoom(true);
        // 显示缩放控件
        webSettings.setDisplayZoomControls(true);
        // 启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginsEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while the WebView still
        // has history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
