package com.pelmevex.app89296.webviewlibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Shows the page at the extra "url" in the system web view.
 */
public class SystemWebviewActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void init(Bundle savedInstanceState) {
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
