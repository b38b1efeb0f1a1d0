// Stand-in for the maker's base library NetworkUtils: whether the device has a working network connection.
package com.qianfanyun.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Reports whether a connection is up, what kind it is and the SIM's operator, using Android's
 * ConnectivityManager and TelephonyManager. isAvailable uses the context that init cached, falls
 * back to ActivityUtils' app context, and returns false when neither exists.
 */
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
    /** The kind of the active connection: 0 none or unknown, 1 Wi-Fi, 2 mobile data, 3 ethernet. */
    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 3;
            default:
                return 0;
        }
    }

    /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none. */
    public static int getOperatorType(Context context) {
        android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
