// Stand-in for the maker's base library key helper: the site's secret key, its two halves as the build gives them.
package com.qianfanyun.base.util;

import appinfo.AppInfo;

public class SecretUtil {

    public static String getSecretKey() {
        return AppInfo.PRIVATE_KEY_LEFT + AppInfo.PRIVATE_KEY_RIGHT;
    }
}
