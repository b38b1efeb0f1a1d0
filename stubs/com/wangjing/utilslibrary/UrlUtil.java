// Stands in for the maker's utils library: builds the app's own route links (scheme://host?key=value&...).
package com.wangjing.utilslibrary;

import android.net.Uri;

import java.util.Map;

public class UrlUtil {
    public static final UrlBuilder urlBuilder = new UrlBuilder();

    public static class UrlBuilder {
        /** The query values are encoded; a null params map gives a link without a query. */
        public String buildUrl(String scheme, String host, Map<String, String> params) {
            Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(host);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            return builder.build().toString();
        }
    }
}
