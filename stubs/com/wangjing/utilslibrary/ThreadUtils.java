// Stand-in for the maker's utils library: runs work on the main thread.
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final ThreadUtils INSTANCE = new ThreadUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadUtils getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread after delayMillis. */
    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /** Runs the task on the main thread. */
    public void runOnMain(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs the task on the main thread. */
    public void runOnUiThread(Runnable task) {
        mainHandler.post(task);
    }

    public void runOnMainDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
