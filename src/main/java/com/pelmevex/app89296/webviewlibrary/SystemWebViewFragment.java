package com.pelmevex.app89296.webviewlibrary;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableContainer;

/**
 * A page that shows a web address in the system web view.
 */
public class SystemWebViewFragment extends BaseColumnFragment implements ScrollableContainer {
    public WebView webView;
    private boolean cloudGameMode;
    private boolean embedded;

    public static SystemWebViewFragment newInstance(String url, String title, boolean isInMaintab, boolean isTab) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isInMaintab", isInMaintab);
        bundle.putBoolean("isTab", isTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** A web page shown in the column of the module tabId. */
    public static SystemWebViewFragment newInstance(String url, String title, int tabId, boolean isInMaintab, boolean isTab) {
        SystemWebViewFragment fragment = newInstance(url, title, isInMaintab, isTab);
        fragment.getArguments().putInt("tab_id", tabId);
        return fragment;
    }

    /** A web page shown as a column (of the module tabId) of a home column pager or channel. */
    public static SystemWebViewFragment newColumnInstance(int tabId, String url, int channelId, boolean isInChannel,
                                                          boolean isInMaintab, boolean needRefresh, boolean isTab,
                                                          ChannelAuthEntity channelAuth) {
        SystemWebViewFragment fragment = newInstance(url, "", tabId, isInMaintab, isTab);
        fragment.getArguments().putInt("channel_id", channelId);
        fragment.getArguments().putBoolean("is_in_channel", isInChannel);
        fragment.getArguments().putBoolean("need_refresh", needRefresh);
        fragment.getArguments().putSerializable("channel_auth", channelAuth);
        return fragment;
    }

    /** A web page shown as a tab of a user's home page. */
    public static SystemWebViewFragment newTabInstance(String url, String title, boolean isInMaintab, boolean isTab) {
        return newInstance(url, title, isInMaintab, isTab);
    }

    public static SystemWebViewFragment newInstance(String url, String title, boolean isInMaintab) {
        return newInstance(url, title, isInMaintab, false);
    }

    /** A cloud game page: the game keeps the screen on while it is shown. */
    public void setCloudGameMode(boolean cloudGameMode) {
        this.cloudGameMode = cloudGameMode;
    }

    /** Shown inside a column page rather than as a page of its own. */
    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    /** Steps back in the page's history; false when there is nothing to go back to. */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void init() {
        webView = rootView.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setKeepScreenOn(cloudGameMode);
        // A game page, a column's embedded page or a main tab's page (shown by show and hide) is no pager's page: no
        // visibility hint comes, it loads at once, as it is shown.
        if (cloudGameMode || embedded || getArguments().getBoolean("isInMaintab")) {
            setLazyLoadEnabled(false);
        }
    }

    @Override
    public void loadData() {
        String url = getArguments() == null ? "" : getArguments().getString("url", "");
        if (!url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    @Override
    public void bindModule(com.qianfanyun.skinlibrary.bean.config.Module module) {
    }

    @Override
    public void scrollToTopAndRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        webView.reload();
    }

    @Override
    public void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    @Override
    public int getColumnType() {
        return 8;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        return getArguments() == null ? "" : getArguments().getString("title", "");
    }

    /** As a home page tab, the collapsing header follows the web view's scroll. */
    @Override
    public android.view.View getScrollableView() {
        return webView;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return webView != null && webView.canScrollVertically(direction);
    }
}
