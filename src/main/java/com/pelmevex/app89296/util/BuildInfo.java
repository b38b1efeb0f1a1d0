package com.pelmevex.app89296.util;

/**
 * The keys this build was signed up with on the maker's platform; this build has none.
 */
public class BuildInfo {
    private static final String APP_KEY = "";
    private static final String PUBLIC_KEY = "";

    public static String getAppKey() {
        return APP_KEY;
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}
