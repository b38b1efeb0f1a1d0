// Stand-in for the maker's base library DarkModeUtils: keeps the chosen day/night mode and applies it through AppCompat.
package com.qianfanyun.base.util;

import androidx.appcompat.app.AppCompatDelegate;

import com.tencent.mmkv.MMKV;

public class DarkModeUtils {
    private static final String KEY_NIGHT_MODE = "night_mode";

    /**
     * The chosen mode, as AppCompatDelegate numbers them: -1 follow the system, 1 day, 2 night. Day until one is chosen.
     */
    public static int getNightMode() {
        return MMKV.defaultMMKV().decodeInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Keeps the mode and applies it to every page. */
    public static void setNightMode(int mode) {
        MMKV.defaultMMKV().encode(KEY_NIGHT_MODE, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
