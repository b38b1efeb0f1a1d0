// Stand-in for the maker's utils library: posts work to the main thread.
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
