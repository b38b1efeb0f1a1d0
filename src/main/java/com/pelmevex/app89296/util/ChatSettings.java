package com.pelmevex.app89296.util;

import android.content.Context;

/**
 * The chat module's settings, set when the SDKs start: the context it works with and whether it
 * logs for debugging.
 */
public class ChatSettings {
    private static Context context;
    private static boolean debug;

    public static void init(Context appContext, boolean isDebug) {
        context = appContext;
        debug = isDebug;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isInited() {
        return context != null;
    }
}
