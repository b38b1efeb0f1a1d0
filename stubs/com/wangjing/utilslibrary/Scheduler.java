// Stand-in for the maker's utils library Scheduler: runs tasks on the main thread, now or after a delay.
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** A null task is ignored. */
    public void removeCallbacks(Runnable task) {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
