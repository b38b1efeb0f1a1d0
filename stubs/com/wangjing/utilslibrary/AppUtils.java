// Stand-in for the maker's utils library AppUtils: screen and resource look-ups.
package com.wangjing.utilslibrary;

import android.content.Context;

public class AppUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A boolean resource of the app, read through the application context.
     */
    public static boolean getBoolean(int resId) {
        return ContextHolder.getContext().getResources().getBoolean(resId);
    }
}
