package com.pelmevex.app89296.js;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * The bridge the web thread page calls as QFNewPost; the page is known by its web view's tag.
 */
public class WapAppInterface {
    private final Activity activity;
    private final WebView webView;

    public WapAppInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
