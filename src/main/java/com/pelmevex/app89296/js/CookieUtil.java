package com.pelmevex.app89296.js;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.js.system.cookie.AbstractCookieManager;
import com.pelmevex.app89296.js.system.cookie.X5CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.util.Set;

import config.ConfigManager;

/**
 * Gives the web pages of the app's own site, and of the domains the base settings allow, the
 * site's cookie (setting_key=setting_value), so the page knows the app's user.
 */
public class CookieUtil {

    public static boolean getAllowdomainsIsEmpty() {
        return ConfigManager.getInstance().getAllowDomains().isEmpty();
    }

    /** Expires the site's cookie in the X5 web view, as on signing out. */
    public static void removeCookie(Context context) {
        String key = ConfigManager.getInstance().getSettingKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        X5CookieManager.INSTANCE.setCookie(HostManager.HOST, key + "=; Max-Age=0");
        X5CookieManager.INSTANCE.flush();
    }

    public static void syncBBSCookie(Context context, String url, WebView webView) {
        syncCookie(X5CookieManager.INSTANCE, url);
    }

    /** The same for the web view whose cookie store the manager is (the system's or X5's). */
    public static void syncCookie(AbstractCookieManager cookies, String url) {
        String key = ConfigManager.getInstance().getSettingKey();
        String value = ConfigManager.getInstance().getSettingValue();
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(host) || !isAllowed(host)) {
            return;
        }
        cookies.setCookie(url, key + "=" + value);
        cookies.flush();
    }

    /** Whether host is the app's own site or a domain the base settings allow. */
    public static boolean isAllowed(String host) {
        String appHost = Uri.parse(HostManager.HOST).getHost();
        if (host.equals(appHost)) {
            return true;
        }
        Set<String> domains = ConfigManager.getInstance().getAllowDomains();
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
