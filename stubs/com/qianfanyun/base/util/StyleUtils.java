// Stand-in for the maker's base library style helper: reads whether the skin is the white style.
package com.qianfanyun.base.util;

import com.qianfanyun.skinlibrary.ConfigProvider;

public class StyleUtils {
    public static final String WHITE = "#FFFFFF";

    /** The white style is a skin whose main colour is white. */
    public static boolean isWhiteStyle() {
        String color = ConfigProvider.getInstance().getConfig().getColor_main();
        return WHITE.equalsIgnoreCase(color);
    }
}
