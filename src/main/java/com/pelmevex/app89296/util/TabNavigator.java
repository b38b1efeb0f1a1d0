package com.pelmevex.app89296.util;

import android.app.Activity;

import com.pelmevex.app89296.MainTabActivity;

/**
 * Switches the main screen's bottom tabs from outside it.
 */
public class TabNavigator {

    /** Selects the tab-th tab from the left (1 is the first); a number outside the bar does nothing. */
    public static void selectTab(Activity activity, int tab) {
        if (activity instanceof MainTabActivity) {
            MainTabActivity main = (MainTabActivity) activity;
            if (tab >= 1 && tab <= main.tabs.size()) {
                main.selectTab(tab - 1);
            }
        }
    }
}
