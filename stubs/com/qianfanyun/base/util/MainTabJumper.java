// Stand-in for the maker's base library MainTabJumper: switches the main screen, if it is open, to one of its tabs.
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.wangjing.utilslibrary.ActivityUtils;

public class MainTabJumper {
    public static final MainTabJumper INSTANCE = new MainTabJumper();
    /** The app's main screen; looked up by name, as this library does not depend on the app. */
    public static final String MAIN_TAB_ACTIVITY = "com.pelmevex.app89296.MainTabActivity";

    /**
     * Selects the tab at index on the open main screen through its selectTab(int); the current page
     * stays in front. Does nothing when the main screen is not open, has no such tab, or has already
     * saved its state.
     */
    public void jumpToTab(Context context, int index) {
        try {
            Class<?> mainClass = Class.forName(MAIN_TAB_ACTIVITY);
            Activity main = ActivityUtils.getActivity(mainClass);
            if (main instanceof FragmentActivity && !((FragmentActivity) main).getSupportFragmentManager().isStateSaved()) {
                mainClass.getMethod("selectTab", int.class).invoke(main, index);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
