package com.pelmevex.app89296.js.system;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Clears the web pages' cookies when the user signs out, so that no page keeps the old session.
 */
public class SystemCookieUtil {

    public static void removeCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static void removeCookie(Context context) {
        removeCookie();
    }
}
