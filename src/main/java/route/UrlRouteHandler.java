package route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * One deep-link host of UrlRouter. A handler overrides canHandle/createIntent, or the older pair
 * matches/handle; each of the first pair falls back to the second.
 */
public abstract class UrlRouteHandler {

    /** The screen for this url, or null when the handler opened it itself or there is none. */
    public Intent createIntent(Context context, String url, Bundle bundle) {
        return handle(context, url, bundle);
    }

    public boolean canHandle(Context context, String host) {
        return matches(context, host);
    }

    public Intent handle(Context context, String url, Bundle bundle) {
        return null;
    }

    public boolean matches(Context context, String host) {
        return false;
    }
}
