package com.pelmevex.app89296.callback;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class AppPaths {
    /** The app's own folder, ending with "/". */
    public static String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/app89296/";

    /** Where videos saved from chats are kept. */
    public static String VIDEO_DIR = BASE_PATH + "video/";

    /** Added to the web view's user agent, so the site's pages know they run in the app. */
    public static final String USER_AGENT = "app89296";
}
