// Stand-in for the maker's base library ad helper over the GDT ad SDK (not served): ads stay off, so nothing is shown.
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdUtil {
    /** Whether ads can be shown; the stand-in SDK never turns them on. */
    public static boolean enabled = false;
    private static String gdtAppId;

    public static void initGdt(Context context, String appId) {
        gdtAppId = appId;
    }

    public static String getGdtAppId() {
        return gdtAppId;
    }

    /** Would put the ad for the slot into the container; with ads off the container stays empty. */
    public static void showAd(Activity activity, Object adData, ViewGroup container, String slot) {
        if (!enabled) {
            container.removeAllViews();
        }
    }

    public static void destroyAd(View adView) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
