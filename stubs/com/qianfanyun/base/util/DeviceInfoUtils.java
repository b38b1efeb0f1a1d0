// Stand-in for the maker's base library device info helper. Apps can no longer read the IMEI (it needs a
// privileged permission), so the IMEI is always "".
package com.qianfanyun.base.util;

import android.content.Context;

public class DeviceInfoUtils {

    public static String getImei(Context context) {
        return "";
    }
}
