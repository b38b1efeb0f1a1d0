// Stand-in for the maker's utils library: dp to px conversion.
package com.wangjing.utilslibrary;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
