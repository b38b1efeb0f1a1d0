// Stand-in for the maker's base library view helper.
package com.qianfanyun.base.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static boolean hasParent(View view) {
        return view != null && view.getParent() != null;
    }

    public static void removeFromParent(View view) {
        if (hasParent(view) && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
