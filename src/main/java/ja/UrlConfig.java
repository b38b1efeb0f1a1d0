package ja;

import com.pelmevex.app89296.base.retrofit.HostManager;

/**
 * The app's web addresses, built on the host the API uses.
 */
public class UrlConfig {
    /** A thread's share page (the thread id follows). */
    public static final String THREAD_SHARE = "wap/thread/view-thread?tid=";
    /** The moderators' page of a thread (?tid=&uid= follow). */
    public static final String THREAD_MANAGE = "audit-view/threadManage";
    /** The moderators' page of other content (?id= follows). */
    public static final String CONTENT_MANAGE = "audit-view/contentManage";
    /** The report page (?type=&belong_id=&uid= follow). */
    public static final String REPORT = "wap/report";

    /** The full address of one of the paths above. */
    public static String getUrl(String path) {
        return getBaseUrl() + path;
    }

    /** The host with a trailing slash, so a relative path can be appended. */
    public static String getBaseUrl() {
        String host = HostManager.HOST;
        return host.endsWith("/") ? host : host + "/";
    }
}
