// Stand-in for the maker's utility library: drawable helpers.
package com.wangjing.utilslibrary;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class DrawableUtil {

    /** Gives the view a solid background of the colour with rounded corners of the radius (px). */
    public static void setCornerBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
