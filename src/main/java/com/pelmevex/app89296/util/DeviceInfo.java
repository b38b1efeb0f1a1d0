package com.pelmevex.app89296.util;

import android.os.Build;

/**
 * The device facts a post or reply is sent with.
 */
public class DeviceInfo {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
