// Stand-in for the maker's publish check (account state required before publishing): the same rule as
// LoginCheckUtil.check.
package com.qianfanyun.base.util;

import android.content.Context;

public class PublishCheckUtil {
    public static boolean canPublish(Context context, int type) {
        return LoginCheckUtil.check(context, type);
    }
}
