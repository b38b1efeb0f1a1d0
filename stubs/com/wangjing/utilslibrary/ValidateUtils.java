// Stand-in for the maker's utility library: checks the form of identity numbers.
package com.wangjing.utilslibrary;

public class ValidateUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** A resident ID number: 15 digits, or 17 digits and a check character that matches them. */
    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
