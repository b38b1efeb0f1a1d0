/*
 * Handles the meet_visitor host. A logged-out user is sent to login and gets no intent. Otherwise
 * DatingFootprintActivity is opened with the url's type parameter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.My.DatingFootprintActivity
import com.pelmevex.app89296.util.IntentNavigator
import account.UserManager
import route.UrlRouteHandler

/**
 * 相遇我的访客
 */
class MeetVisitorRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)

        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
            return null
        }
        // type stays a String and is null when the url has no type parameter; it goes into the
        // extra as it is.
        val type = uri.getQueryParameter("type")
        return Intent(context, DatingFootprintActivity::class.java).apply {
            putExtra("type", type)
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meet_visitor"
    }
}
