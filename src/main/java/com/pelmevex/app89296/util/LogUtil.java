/*
 * Static wrappers over android.util.Log: most write under the fixed tag "LogUtil", and some under
 * the caller's tag. A shared instance also copies text to the clipboard. Several methods are
 * aliases that forward to d, i or e.
 */
package com.pelmevex.app89296.util;

import android.util.Log;

/**
 * The app's log, written to android.util.Log.
 */
public class LogUtil {
    public static final String TAG = "LogUtil";
    public static final LogUtil INSTANCE = new LogUtil();

    /** Puts text on the clipboard under this label, then runs done. */
    public void copy(String label, String text, kotlin.jvm.functions.Function0<kotlin.Unit> done) {
        // Uses the application context, so the copy works without an activity at hand.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) com.wangjing.utilslibrary.ActivityUtils
                .getAppContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, text));
        // done runs right after the clip is set, on the caller's thread.
        done.invoke();
    }

    public static void d(String tag, String msg) {
        // Concatenating with "" writes a null msg as the text "null".
        Log.d(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * The one-argument info and error forward to i and e, so they log under TAG, not a caller's
     * tag.
     */
    public static void info(String msg) {
        i(msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, "" + msg);
    }

    /**
     * log and print both log at debug level under TAG, exactly like d(msg).
     */
    public static void log(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void logTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, "" + msg);
    }
}
