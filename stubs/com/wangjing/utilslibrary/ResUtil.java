// Stand-in for the maker's utils library ResUtil: reads the app's resources.
package com.wangjing.utilslibrary;

public class ResUtil {
    public static String getString(int resId) {
        return ActivityUtils.getAppContext().getString(resId);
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
