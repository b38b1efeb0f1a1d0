// Stand-in for the maker's utils library LogUtils: writes to android.util.Log.
package com.wangjing.utilslibrary;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "LogUtils";

    public static void print(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    private static boolean loggerReady;

    /** Marks the pretty logger as set up; the app adds its adapters to it. */
    public static void initLogger() {
        loggerReady = true;
    }

    public static boolean isLoggerReady() {
        return loggerReady;
    }

    public static void logInfo(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
