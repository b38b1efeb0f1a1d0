/*
 * A broadcast receiver that, on each broadcast it gets, asks the connectivity service for the
 * mobile and Wi-Fi network states.
 */
package com.pelmevex.app89296.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from the service lookup or either query is caught and printed, so
        // onReceive always returns normally.
        try {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//获取移动网络连接状态
            manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取wifi连接状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
