package com.pelmevex.app89296.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pelmevex.app89296.util.log.FileLogger;

/**
 * The store channel the build was made for, and error reports written to the app's event log.
 */
public class ChannelUtils {
    public static final String DEFAULT_CHANNEL = "official";

    /** The manifest meta-data "CHANNEL"; "official" when it is not set. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    public static void reportError(String tag, String msg) {
        FileLogger.instance.info(msg, tag);
    }
}
