package com.pelmevex.app89296.util;

import com.tencent.mmkv.MMKV;

/**
 * Young (teen) mode: its password is kept in MMKV under "young_mode_password".
 */
public class YoungModeUtil {

    /**
     * Called once a confirmed password has been stored: notes when it was set.
     */
    public static void onPasswordSaved() {
        MMKV.defaultMMKV().encode("young_mode_password_time", System.currentTimeMillis());
    }
}
