package com.pelmevex.app89296.js;

import android.content.Context;

/**
 * The script put into every loaded page: it names the app's bridge QF for the page's callbacks.
 */
public class AndroidJsUtil {

    /** The same for the thread page's bridge QFNewPost, which its scripts call as QFPost. */
    public static String getAndroidWapJs(Context context) {
        return "if(typeof(window.QFPost) == \"undefined\"){window.QFPost = window.QFNewPost || {};}";
    }

    public static String getAndroidJs(Context context) {
        return "if(typeof(window.QF) == \"undefined\"){window.QF = window.QFH5 || {};}";
    }
}
