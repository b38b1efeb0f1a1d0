package com.pelmevex.app89296.js;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * The bridge a web page of the app calls as QFH5 (and QFNew); the page is known by its web view's
 * tag, which the results it asks for carry back.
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
}
