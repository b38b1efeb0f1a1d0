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

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }
}
