package router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import route.UrlRouteHandler;

/**
 * Turns a url into the intent of the screen it names. Web addresses open in the web view; app links
 * (<app_name_pinyin>://host?...) go to the first registered handler that takes the host.
 */
public class UrlRouter {
    public static final UrlRouter INSTANCE = new UrlRouter();

    private final List<UrlRouteHandler> handlers = new ArrayList<>();

    public void register(UrlRouteHandler handler) {
        handlers.add(handler);
    }

    /** The intent to start, or null when nothing takes the url (or its handler opened it already). */
    public Intent buildIntent(Context context, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        if (scheme.equals(context.getString(R.string.app_name_pinyin))) {
            String host = uri.getHost();
            for (UrlRouteHandler handler : handlers) {
                if (handler.canHandle(context, host)) {
                    return handler.createIntent(context, url, bundle);
                }
            }
            return null;
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)) {
            return IntentNavigator.createWebviewIntent(context, url, bundle);
        }
        return null;
    }
}
