// Stand-in for the maker's base library screen-adapt helper: gives AutoSize the screen size the activity has now (it changes when the screen turns).
package com.qianfanyun.base.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import me.jessyan.autosize.AutoSizeConfig;

public class AdaptUtils {

    public static void adaptActivity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AutoSizeConfig.getInstance().setScreenWidth(metrics.widthPixels).setScreenHeight(metrics.heightPixels);
    }
}
