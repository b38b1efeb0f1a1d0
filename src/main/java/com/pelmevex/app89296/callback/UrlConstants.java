package com.pelmevex.app89296.callback;

import com.pelmevex.app89296.base.retrofit.HostManager;

/**
 * Addresses on the app's backend that pages load directly.
 */
public class UrlConstants {
    /** The picture code asked for before an SMS code is sent; each load gives a new one. */
    /** The site's address, the base of the pages the app loads as html. */
    public static final String BASE_URL = HostManager.HOST + (HostManager.HOST.endsWith("/") ? "" : "/");

    public static final String PIC_CODE_URL = HostManager.HOST + (HostManager.HOST.endsWith("/") ? "" : "/") + "user/pic-code";
}
