package com.pelmevex.app89296.util;

import android.text.TextUtils;

/**
 * Phone number checks by country calling code, given with or without "+".
 */
public class PhoneNumberUtils {
    public static final String CHINA_COUNTRY_CODE = "86";
    public static final String DEFAULT_PREFIX = "+86";
    public static String defaultPrefix = DEFAULT_PREFIX;

    /** Longest national number: 11 digits in China, the E.164 limit of 15 elsewhere. */
    public static final int CHINA_LENGTH = 11;
    public static final int MAX_LENGTH = 15;
    public static final int MIN_LENGTH = 5;

    private static String code(String prefix) {
        return prefix == null ? "" : prefix.replace("+", "").trim();
    }

    public static int getMaxLength(String prefix) {
        String code = code(prefix);
        return code.isEmpty() || CHINA_COUNTRY_CODE.equals(code) ? CHINA_LENGTH : MAX_LENGTH;
    }

    /**
     * A Chinese mobile number is 11 digits starting with 1; elsewhere 5 to 15 digits.
     */
    public static boolean isValidPhone(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone) || !phone.matches("[0-9]+")) {
            return false;
        }
        String code = code(countryCode);
        if (code.isEmpty() || CHINA_COUNTRY_CODE.equals(code)) {
            return phone.length() == CHINA_LENGTH && phone.startsWith("1");
        }
        return phone.length() >= MIN_LENGTH && phone.length() <= MAX_LENGTH;
    }

    public static boolean isValid(String countryCode, String phone) {
        return isValidPhone(countryCode, phone);
    }
}
