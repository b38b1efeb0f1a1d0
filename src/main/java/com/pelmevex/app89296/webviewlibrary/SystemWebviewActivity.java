package com.pelmevex.app89296.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.LikeRequest;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.home.BaseSettingEntity;
import com.pelmevex.app89296.js.CookieUtil;
import com.pelmevex.app89296.js.system.cookie.SystemCookieManager;
import com.pelmevex.app89296.wedgit.share.ShareDialog2;
import com.qianfanyun.base.base.BaseActivity;

import config.ConfigManager;
import okhttp3.Request;
import router.RouteManager;

/**
 * Shows the page at the extra "url" in the system web view, under a title bar (unless showTitleBar is false) with
 * the extra "title" or the page's own, and a share button where isShare. Back steps through the page's history; a
 * link of the app's own scheme opens through the app's router. Pages of the site get its cookie.
 */
public class SystemWebviewActivity extends BaseActivity {
    public WebView webView;
    private TextView titleView;
    private String title;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.tv_title);
        title = getIntent().getStringExtra("title");
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.rl_web_title_bar).setVisibility(getIntent().getBooleanExtra("showTitleBar", true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_finish).setOnClickListener(v -> onBackPressed());
        View share = findViewById(R.id.icon_share);
        share.setVisibility(getIntent().getBooleanExtra("isShare", false) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(v -> new ShareDialog2(this).showDialog(null, getUrl(), titleView.getText().toString(),
                getUrl(), titleView.getText().toString(), "", 3, null, 1, getUrl(), null));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(getString(R.string.app_name_pinyin) + ":")) {
                    Intent intent = RouteManager.buildIntent(SystemWebviewActivity.this, url, null);
                    if (intent != null) {
                        startActivity(intent);
                    }
                    return true;
                }
                CookieUtil.syncCookie(SystemCookieManager.INSTANCE, url);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            loadSettings(url);
        }
    }

    /** The site's cookie comes with the base setting, asked for first where it isn't at hand. */
    private void loadSettings(final String url) {
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getSettingKey())) {
            loadPage(url);
            return;
        }
        new LikeRequest<BaseSettingEntity>().requestBaseSetting(new HttpCallback<BaseSettingEntity>() {
            @Override
            public void onSuccess(BaseSettingEntity bean) {
                if (bean.getRet() == 0) {
                    ConfigManager.getInstance().setBaseSetting(bean.getData());
                }
                loadPage(url);
            }

            @Override
            public void onError(Request request, Exception e, int returnCode) {
                loadPage(url);
            }
        });
    }

    private void loadPage(String url) {
        CookieUtil.syncCookie(SystemCookieManager.INSTANCE, url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (getIntent().getBooleanExtra("isHome", false)) {
            backToMain();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Opens url here with its title, title bar and share button; isHome returns to the main screen when the user
     * leaves the page. animate, type and model are options of the full web page that this one doesn't take.
     */
    public static void jump(Context context, String url, String title, boolean isHome, boolean animate,
                            boolean showTitleBar, int type, boolean isShare, String model) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isHome", isHome);
        intent.putExtra("showTitleBar", showTitleBar);
        intent.putExtra("isShare", isShare);
        context.startActivity(intent);
    }

    /** The address of the page shown now, "" before one loads. */
    public String getUrl() {
        String url = webView == null ? null : webView.getUrl();
        return url == null ? "" : url;
    }
}
