// Stand-in for the maker's utils library (a Kotlin class, hence Companion): tells network addresses from local ones.
package com.wangjing.utilslibrary;

public class UrlUtils {
    public static final Companion Companion = new Companion();

    public static class Companion {
        /** Whether the text is an http or https address. */
        public boolean isNetworkUrl(String url) {
            return url != null && (url.startsWith("http://") || url.startsWith("https://"));
        }
    }
}
