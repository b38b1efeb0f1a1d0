// Stand-in for the maker's publish check (account state required before publishing). Nothing is required here.
package com.qianfanyun.base.util;

import android.content.Context;

public class PublishCheckUtil {
    public static boolean canPublish(Context context, int type) {
        return true;
    }
}
