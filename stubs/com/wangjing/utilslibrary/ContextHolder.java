// Stand-in for the maker's utils library ContextHolder: the application context and the current activity, from ActivityUtils.
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.content.Context;

public class ContextHolder {
    public static Context getContext() {
        return ActivityUtils.getAppContext();
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getCurrentActivity();
    }
}
