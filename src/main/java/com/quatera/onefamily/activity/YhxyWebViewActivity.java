/*
 * Shows the user agreement titled 用户协议. It loads agreementUrl into a WebView with JavaScript
 * enabled, and the title bar's left button gets a YhxyCloseClickListener. onResume and onPause
 * only call the base class.
 */
package com.quatera.onefamily.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.R;

/**
 * The lint warning is suppressed because initWebView turns on JavaScript.
 */
@SuppressLint("SetJavaScriptEnabled")
public class YhxyWebViewActivity extends BaseActivity {
    private WebView webView;
    private String agreementUrl = "http://api.app.example/agreement.html";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_yhxy_webview);
		initTitleBar();
		initWebView();
	}
	
	/***
	 * 初始化标题栏
	 */
	private void initTitleBar()
	{
		ImageView closeBtn = (ImageView) findViewById(R.id.left);
		closeBtn.setOnClickListener(new YhxyCloseClickListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText("用户协议");
	}
	

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
	
	private void initWebView()
	{
		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true); // 支持Js操作
		// The page loads once, from onCreate; returning to this screen does not reload it.
		webView.loadUrl(agreementUrl);
		
	}

}
