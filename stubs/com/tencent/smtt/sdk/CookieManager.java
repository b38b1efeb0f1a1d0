// Stand-in for the X5 web view SDK's CookieManager (Tencent X5 is not served): hands on to Android's own cookie store.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
