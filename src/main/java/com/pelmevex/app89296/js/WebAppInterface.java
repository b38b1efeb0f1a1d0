package com.pelmevex.app89296.js;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.BindPhoneActivity;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.activity.photo.CaptureActivity;
import com.pelmevex.app89296.entity.WxParams;
import com.pelmevex.app89296.event.event.RefreshEvent;
import com.pelmevex.app89296.event.qfh5event.CloseEvent;
import com.pelmevex.app89296.event.qfh5event.ForumCallbackEvent;
import com.pelmevex.app89296.event.qfh5event.HideMenuEvent;
import com.pelmevex.app89296.event.qfh5event.OpenShareEvent;
import com.pelmevex.app89296.event.qfh5event.QfH5ReadyEvent;
import com.pelmevex.app89296.event.qfh5event.SetOutOpenEvent;
import com.pelmevex.app89296.event.qfh5event.SetRefreshEvent;
import com.pelmevex.app89296.event.qfh5event.SetSharableEvent;
import com.pelmevex.app89296.event.qfh5event.SetShareInfoEvent;
import com.pelmevex.app89296.event.qfh5event.SetTitleEvent;
import com.pelmevex.app89296.event.qfh5event.ShareRequestEvent;
import com.pelmevex.app89296.event.qfh5event.UploadPaiCallbackEvent;
import com.pelmevex.app89296.event.qfh5event.device.LocationRequestEvent;
import com.pelmevex.app89296.event.qfh5event.device.WebPermissionEvent;
import com.tencent.smtt.sdk.WebView;

/**
 * The bridge a web page of the app calls as QFH5 (and QFNew); the page is known by its web view's
 * tag, which the results it asks for carry back. Each call posts its event to the page's screen.
 */
public class WebAppInterface {
    private final Activity activity;
    private final WebView webView;
    private final boolean inApp;

    public WebAppInterface(Activity activity, WebView webView, boolean inApp) {
        this.activity = activity;
        this.webView = webView;
        this.inApp = inApp;
    }

    private String tag() {
        return "" + webView.getTag();
    }

    private void post(Object event) {
        post(activity, event);
    }

    /** Posts the page's event to its screen on the main thread (the page's script runs on the bridge's own). */
    static void post(Activity activity, final Object event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyApplication.getBus().post(event);
            }
        });
    }

    /** The page's scripts are ready. */
    @JavascriptInterface
    public void ready() {
        post(new QfH5ReadyEvent(tag()));
    }

    @JavascriptInterface
    public void setTitle(String title) {
        post(new SetTitleEvent(tag(), title));
    }

    /** What sharing the page sends; wxParams is the mini program's JSON, or empty. */
    @JavascriptInterface
    public void setShareInfo(String title, String imageUrl, String link, String content, boolean needCallback,
                             String functionName, String shareUrl, int shareStyle, String wxParams) {
        WxParams params = TextUtils.isEmpty(wxParams) ? null : JSON.parseObject(wxParams, WxParams.class);
        post(new SetShareInfoEvent(tag(), title, imageUrl, link, content, needCallback, functionName, shareUrl,
                shareStyle, params));
    }

    /** Hides (hide 1) or shows the menu item of the type (1: share). */
    @JavascriptInterface
    public void hideMenu(int type, int hide) {
        post(new HideMenuEvent(tag(), type, hide));
    }

    /** Opens the share panel. */
    @JavascriptInterface
    public void openShare() {
        post(new OpenShareEvent(tag()));
    }

    /** Shares to the platform (1 Qzone, 2 WeChat, 3 its moments, 4 QQ, 5 Weibo, 6 a chat). */
    @JavascriptInterface
    public void share(int platform) {
        post(new ShareRequestEvent(tag(), platform));
    }

    @JavascriptInterface
    public void setOutOpen(int hide) {
        post(new SetOutOpenEvent(tag(), hide));
    }

    @JavascriptInterface
    public void setSharable(int hide) {
        post(new SetSharableEvent(tag(), hide));
    }

    @JavascriptInterface
    public void setRefresh(int hide) {
        post(new SetRefreshEvent(tag(), hide));
    }

    @JavascriptInterface
    public void refresh() {
        post(new RefreshEvent(tag()));
    }

    @JavascriptInterface
    public void close() {
        post(new CloseEvent(tag()));
    }

    /** The function that hears how a thread the page has published went. */
    @JavascriptInterface
    public void setForumCallback(String functionName) {
        post(new ForumCallbackEvent(tag(), functionName));
    }

    /** The function that hears how a pai post the page has published went. */
    @JavascriptInterface
    public void setPaiCallback(String functionName) {
        post(new UploadPaiCallbackEvent(tag(), functionName));
    }

    /** Opens the login screen; the function hears if the page's user is still not signed in when it closes. */
    @JavascriptInterface
    public void login(String functionName) {
        activity.startActivity(answering(LoginActivity.class, functionName));
    }

    /** Opens binding a phone to the signed-in account; the function hears how it went. */
    @JavascriptInterface
    public void jumpBindMobile(String functionName) {
        activity.startActivity(answering(BindPhoneActivity.class, functionName));
    }

    /** Opens the scanner; the function hears the code it read, or that it closed without one. */
    @JavascriptInterface
    public void scan(String functionName) {
        activity.startActivity(answering(CaptureActivity.class, functionName).putExtra("type", 1));
    }

    /** Opens paying the site's order; the function hears whether it was paid. */
    @JavascriptInterface
    public void pay(int orderId, String functionName) {
        activity.startActivity(answering(PayActivity.class, functionName).putExtra("pay_info", String.valueOf(orderId)));
    }

    /** A screen that answers the page: the page's tag (extra "tag") and the function that hears it. */
    private Intent answering(Class<? extends Activity> screen, String functionName) {
        return new Intent(activity, screen).putExtra("tag", tag()).putExtra("functionName", functionName);
    }

    /** Locates the device; the function hears where. */
    @JavascriptInterface
    public void getLocation(String functionName) {
        post(new LocationRequestEvent(tag(), functionName));
    }

    @JavascriptInterface
    public void requestPermission(String permission) {
        post(new WebPermissionEvent(tag(), permission));
    }
}
