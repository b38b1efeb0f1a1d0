/*
 * Handles the "chat" deep-link host by checking login first. A logged-out user is sent to the
 * login screen and gets null; otherwise the same url and bundle go to RouterHub.route, whose
 * Intent is returned.
 */
package app.deeplink

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import routing.RouterHub
import com.pelmevex.app89296.util.IntentNavigator
import route.UrlRouteHandler

class ChatLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
        } else {
            return RouterHub.route(context, url, bundle)
        }
        return null
    }

    override fun canHandle(context: Context, host: String) = host == "chat"
}
