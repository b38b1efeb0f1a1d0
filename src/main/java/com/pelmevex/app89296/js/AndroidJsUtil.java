package com.pelmevex.app89296.js;

import android.content.Context;

/**
 * The script put into every loaded page: it names the app's bridge QF for the page's callbacks.
 */
public class AndroidJsUtil {

    public static String getAndroidJs(Context context) {
        return "if(typeof(window.QF) == \"undefined\"){window.QF = window.QFH5 || {};}";
    }
}
