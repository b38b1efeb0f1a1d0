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

    /** Gives the view a solid background of the colour with rounded corners of the radius in pixels. */
    public static void setRoundBackground(View view, int color, float radius) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
