package com.pelmevex.app89296.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a web address in the app's web view page.
 */
public class WebViewNavigator {

    /** An empty url opens nothing; the extras (a page title, ...) go to the page. */
    public static void openUrl(Context context, String url, Bundle extras) {
        Intent intent = IntentNavigator.createWebviewIntent(context, url, extras);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
