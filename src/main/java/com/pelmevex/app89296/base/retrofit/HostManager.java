/*
 * Holds the base server address in HOST, set once when the class loads and replaceable at runtime
 * through updateHost, which also saves it.
 */
package com.pelmevex.app89296.base.retrofit;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.ResUtil;

import config.ConfigManager;

public class HostManager {

    public static String HOST = initHost();

    private static String initHost() {
        String host;
        // The saved local_host value, defaulting to R.string.host, is read back only for one
        // specific package_name. Any other package uses R.string.host.
        if (ResUtil.getString(R.string.package_name).equals("com.qianfanyidong.forum")) {
            host = ConfigManager.getInstance().getString("local_host", ResUtil.getString(R.string.host));
        } else {
            host = ResUtil.getString(R.string.host);
        }
        return host;
    }

    public static void updateHost(String host) {
        HOST = host;
        ConfigManager.getInstance().putString("local_host", host);
    }

}
