package com.pelmevex.app89296.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmevex.app89296.MyApplication;

/**
 * Small values the app keeps between runs.
 */
public class PrefManager {
    private static final PrefManager INSTANCE = new PrefManager();

    public static PrefManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.mContext.getSharedPreferences("pref_manager", Context.MODE_PRIVATE);
    }

    /** Where the web page being refreshed was scrolled to. */
    public void setWebScrollY(int scrollY) {
        prefs().edit().putInt("web_scroll_y", scrollY).apply();
    }

    public int getWebScrollY() {
        return prefs().getInt("web_scroll_y", 0);
    }
}
