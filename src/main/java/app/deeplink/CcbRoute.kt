/*
 * Handles the ccb host. For a logged-in user it appends that user's uid to the url and routes the
 * new url again through RouterHub. A logged-out user is sent to the login screen, and no intent is
 * returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.util.IntentNavigator
import account.UserManager
import route.UrlRouteHandler
import routing.RouterHub

/**
 * ccb routing, appends the uid of the logged-in user
 */
class CcbRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            val urlWithUid = "$url?uid=${UserManager.getInstance().getUid()}"
            return RouterHub.createIntent(context, urlWithUid, bundle)
        } else {
            IntentNavigator.openLoginScreen(context)
            return null
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "ccb"
    }
}
