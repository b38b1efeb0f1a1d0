// Stand-in for the maker's base library host config: the app's backend address, taken from HostManager.
package com.qianfanyun.base.util;

import com.pelmevex.app89296.base.retrofit.HostManager;

public class HostConfig {
    public static final HostConfig instance = new HostConfig();

    /** The backend address with a trailing slash, as it was when the class loaded. */
    public static String BASE_URL = withSlash(HostManager.HOST);

    public String getBaseUrl() {
        return withSlash(HostManager.HOST);
    }

    private static String withSlash(String host) {
        return host == null || host.endsWith("/") ? host : host + "/";
    }
}
