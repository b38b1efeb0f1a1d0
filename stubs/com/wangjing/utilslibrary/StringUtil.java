// Stand-in for the maker's utils library StringUtil.
package com.wangjing.utilslibrary;

public class StringUtil {
    /** Null, empty and the text "null" count as empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    /** 6 to 16 characters, neither all digits nor all letters. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16
                && !password.matches("[0-9]*") && !password.matches("[a-zA-Z]+");
    }
}
