package ja;

import com.pelmevex.app89296.base.retrofit.HostManager;

/**
 * The app's web addresses, built on the host the API uses.
 */
public class UrlConfig {

    /** The host with a trailing slash, so a relative path can be appended. */
    public static String getBaseUrl() {
        String host = HostManager.HOST;
        return host.endsWith("/") ? host : host + "/";
    }
}
