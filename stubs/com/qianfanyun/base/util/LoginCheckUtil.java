// Stand-in for the maker's account check before publishing (phone binding, real name). Nothing is required here.
package com.qianfanyun.base.util;

import android.content.Context;

public class LoginCheckUtil {
    public static boolean check(Context context, int type) {
        return true;
    }
}
