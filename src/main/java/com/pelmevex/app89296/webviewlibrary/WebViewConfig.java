package com.pelmevex.app89296.webviewlibrary;

import android.content.Context;

/**
 * What a web page of the app is opened with: the app's context.
 */
public class WebViewConfig {
    public Context context;

    public static WebViewConfig create(Context context) {
        WebViewConfig config = new WebViewConfig();
        config.context = context.getApplicationContext();
        return config;
    }
}
