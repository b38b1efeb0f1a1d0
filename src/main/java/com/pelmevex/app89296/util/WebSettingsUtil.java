package com.pelmevex.app89296.util;

import com.tencent.smtt.sdk.WebSettings;

/**
 * Settings every web page of the app shares.
 */
public class WebSettingsUtil {

    public static void configure(WebSettings settings) {
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
