// Stand-in for the maker's base library font scale helper: the user's system font scale.
package com.qianfanyun.base.util;

import android.content.res.Resources;

public class FontScaleUtils {

    /** 1 at the default font size; larger when the user chose larger fonts. */
    public static float getFontScale() {
        return Resources.getSystem().getConfiguration().fontScale;
    }
}
