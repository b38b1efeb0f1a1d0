// Stand-in for the maker's base library NetworkUtils: whether the device has a working network connection.
package com.qianfanyun.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wangjing.utilslibrary.ActivityUtils;

public class NetworkUtils {
    private static Context appContext;

    public static void init() {
        appContext = ActivityUtils.getAppContext();
    }

    public static boolean isAvailable() {
        Context context = appContext != null ? appContext : ActivityUtils.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
