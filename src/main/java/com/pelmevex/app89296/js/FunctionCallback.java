package com.pelmevex.app89296.js;

import com.tencent.smtt.sdk.WebView;

/**
 * Runs script in a web page, and answers the page's callbacks as functionName(status, data).
 */
public class FunctionCallback {

    public static void loadJavaScript(WebView webView, String script) {
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    public static void callBack(WebView webView, int status, String data, String functionName) {
        if (functionName == null || functionName.isEmpty()) {
            return;
        }
        loadJavaScript(webView, functionName + "(" + status + "," + data + ");");
    }
}
