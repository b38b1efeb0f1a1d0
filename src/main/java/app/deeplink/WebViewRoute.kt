/*
 * Handles the webview host by giving the parsed uri to IntentNavigator.createWebviewIntentFromUri
 * and returning the intent it builds.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.util.IntentNavigator
import route.UrlRouteHandler

/**
 * 网页模板
 */
class WebViewRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return IntentNavigator.createWebviewIntentFromUri(Uri.parse(url))
    }

    override fun canHandle(context: Context, host: String): Boolean {
        // The host string with a trailing slash, webview/, is matched as well.
        return host == "webview" || host == "webview/"
    }
}
