/*
 * A holder of build identity in public static fields: until configure runs, every String field
 * reads "", every int 0 and every boolean false, so anything read earlier sees those defaults.
 * configure assigns each field from the argument of the same position and then builds userAgent
 * from five of those values plus the device's OS release and model. initConfig is separate and
 * does not depend on configure.
 */
package appinfo;

import android.os.Build;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * The build's identity (site, version, names, keys), copied from the resources when the app
 * starts, and the user agent made from it.
 */
public class AppInfo {
    public static String APP_NAME_PINYIN = "";
    public static String APP_NAME = "";
    public static String PAI_NAME = "";
    public static String FORUM_NAME = "";
    public static String VERSION_NAME = "";
    public static int SITE_ID;
    public static String VERSION_CODE = "";
    public static String BRANCH = "";
    public static String COMMIT_ID = "";
    public static String INNER_VERSION = "";
    public static String PACKAGE_NAME = "";
    public static String HOST = "";
    public static boolean HAS_FIND_PASSWORD;
    public static int IM;
    public static String FORUM_KEY = "";
    public static String UPLOAD_KEY = "";
    public static String PRIVATE_KEY_LEFT = "";
    public static String PRIVATE_KEY_RIGHT = "";
    public static String WX_APP_ID = "";
    public static int LAUNCHER_ICON;
    public static boolean OPEN_GDT;
    public static int STYLE_ID;
    public static String APP_KEY = "";
    public static String PUBLIC_KEY = "";
    /** Sent with requests, e.g. "pelmevex/1.0.0 (Android 15; Pixel) site/89296". */
    public static String userAgent = "";

    /**
     * The arguments are positional and follow the field order exactly; swapping two String
     * arguments compiles but silently stores them under each other's names.
     */
    public static void configure(String appNamePinyin, String appName, String paiName, String forumName,
                                 String versionName, int siteId, String versionCode, String branch,
                                 String commitId, String innerVersion, String packageName, String host,
                                 boolean hasFindPassword, int im, String forumKey, String uploadKey,
                                 String privateKeyLeft, String privateKeyRight, String wxAppId,
                                 int launcherIcon, boolean openGdt, int styleId, String appKey, String publicKey) {
        APP_NAME_PINYIN = appNamePinyin;
        APP_NAME = appName;
        PAI_NAME = paiName;
        FORUM_NAME = forumName;
        VERSION_NAME = versionName;
        SITE_ID = siteId;
        VERSION_CODE = versionCode;
        BRANCH = branch;
        COMMIT_ID = commitId;
        INNER_VERSION = innerVersion;
        PACKAGE_NAME = packageName;
        HOST = host;
        HAS_FIND_PASSWORD = hasFindPassword;
        IM = im;
        FORUM_KEY = forumKey;
        UPLOAD_KEY = uploadKey;
        PRIVATE_KEY_LEFT = privateKeyLeft;
        PRIVATE_KEY_RIGHT = privateKeyRight;
        WX_APP_ID = wxAppId;
        LAUNCHER_ICON = launcherIcon;
        OPEN_GDT = openGdt;
        STYLE_ID = styleId;
        APP_KEY = appKey;
        PUBLIC_KEY = publicKey;
        // userAgent is computed once here, so a later direct write to APP_NAME_PINYIN,
        // VERSION_NAME or SITE_ID leaves it stale until configure runs again.
        userAgent = appNamePinyin + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") site/" + siteId;
    }

    /** Loads the site's layout and skin config; waits for the privacy agreement, like the SDKs. */
    public static void initConfig() {
        // Called only for its side effect on the ConfigProvider singleton, using the application
        // context; the returned instance is discarded, and callers such as the home screen fetch
        // it again through getInstance.
        ConfigProvider.getInstance(ActivityUtils.getAppContext());
    }
}
