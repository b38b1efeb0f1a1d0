// Stand-in for the maker's registration helper. One-tap sign-in (the carrier SDK) is not available.
package com.qianfanyun.base.util;

import android.content.Context;

public class RegistUtils {
    public static boolean isOneClickLoginAvailable(Context context) {
        return false;
    }

    public static boolean canOneClickRegister(Context context) {
        return false;
    }
}
