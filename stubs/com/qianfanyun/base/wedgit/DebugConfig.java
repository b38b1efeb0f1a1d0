// Stand-in for the maker's base library debug switch: whether debug logging is on (off unless the debug page turns it on).
package com.qianfanyun.base.wedgit;

public class DebugConfig {
    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
