// Stand-in for the maker's utils library AppUtils: screen and resource look-ups.
package com.wangjing.utilslibrary;

import android.content.Context;

public class AppUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when the app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A boolean resource of the app, read through the application context.
     */
    public static boolean getBoolean(int resId) {
        return ContextHolder.getContext().getResources().getBoolean(resId);
    }

    /**
     * True in the app's main process (named after the package), where the SDKs are started;
     * false in its other processes or without a context.
     */
    public static boolean isAppReady(Context context) {
        if (context == null) {
            return false;
        }
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (android.app.ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
