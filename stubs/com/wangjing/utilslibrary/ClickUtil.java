// Stand-in for the maker's utils library: tells a repeated tap within half a second from a new one.
package com.wangjing.utilslibrary;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = -MIN_INTERVAL;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock that went back (a new run) has no earlier tap.
        boolean fast = now >= lastClickTime && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
