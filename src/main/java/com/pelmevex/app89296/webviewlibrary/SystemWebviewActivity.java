package com.pelmevex.app89296.webviewlibrary;

import android.content.Context;
import android.content.Intent;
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

    /**
     * Opens url here, with the title the page shows. The other arguments are options of the full web page (home,
     * animation, title bar, type, share, model) that this page doesn't offer.
     */
    public static void jump(Context context, String url, String title, boolean isHome, boolean animate,
                            boolean showTitleBar, int type, boolean isShare, String model) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /** The address of the page shown now, "" before one loads. */
    public String getUrl() {
        String url = webView == null ? null : webView.getUrl();
        return url == null ? "" : url;
    }
}
