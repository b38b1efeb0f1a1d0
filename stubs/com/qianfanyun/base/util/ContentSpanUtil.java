// Stand-in for the maker's base library ContentSpanUtil: text checks used by the input forms.
package com.qianfanyun.base.util;

public class ContentSpanUtil {

    /** Digits only; empty text counts as numeric. */
    public static boolean isNumeric(String text) {
        return text == null || text.matches("[0-9]*");
    }

    public static boolean isDigitsOnly(String text) {
        return isNumeric(text);
    }
}
