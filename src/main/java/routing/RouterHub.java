package routing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import router.UrlRouter;

/**
 * The shared dispatch a deep-link handler hands a url on to when it does not finish it itself:
 * UrlRouter passes the url to the next registered handler that takes its host, or gives null.
 */
public class RouterHub {
    public static final RouterHub instance = new RouterHub();

    public Intent dispatch(Context context, String url, Bundle bundle) {
        return UrlRouter.INSTANCE.dispatchNext(context, url, bundle);
    }

    public static Intent createIntent(Context context, String url, Bundle bundle) {
        return instance.dispatch(context, url, bundle);
    }

    public static Intent route(Context context, String url, Bundle bundle) {
        return instance.dispatch(context, url, bundle);
    }
}
