// Stand-in for the maker's utils library ColorUtils (a Kotlin object).
package com.wangjing.utilslibrary;

import android.graphics.Color;

public class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    /** The colour with its alpha replaced by the fraction given, 0 transparent to 1 opaque. */
    public int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
