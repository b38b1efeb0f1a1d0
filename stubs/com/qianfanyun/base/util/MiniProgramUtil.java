// Stands in for the maker's base library WeChat mini-program launcher: a plain stand-in (WeChat can't be
// reached here) that opens nothing and keeps the last mini program asked for.
package com.qianfanyun.base.util;

public class MiniProgramUtil {
    private static String lastPid;
    private static String lastPath;

    /** Opens the mini program pid at path. */
    public static void open(String pid, String path) {
        lastPid = pid;
        lastPath = path;
    }

    public static String getLastPid() {
        return lastPid;
    }

    public static String getLastPath() {
        return lastPath;
    }
}
