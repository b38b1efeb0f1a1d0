// Stand-in for the maker's utils library ResUtil: reads the app's resources.
package com.wangjing.utilslibrary;

public class ResUtil {
    public static String getString(int resId) {
        return ActivityUtils.getAppContext().getString(resId);
    }

    /** A string resource holding "true" or "false", such as the site's has_qq. */
    public static float getDimension(int resId) {
        return ActivityUtils.getAppContext().getResources().getDimension(resId);
    }

    public static boolean getBoolean(int resId) {
        return Boolean.parseBoolean(getString(resId));
    }

    /** "" when the app has no such string. */
    public static String getStringSafe(int resId) {
        try {
            return getString(resId);
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }
}
