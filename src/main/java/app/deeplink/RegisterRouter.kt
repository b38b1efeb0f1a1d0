/*
 * Handles register links by opening the registration screen through IntentNavigator and returning
 * null; the url's query is ignored.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.util.IntentNavigator
import route.UrlRouteHandler

class RegisterRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        IntentNavigator.openRegistration(context)
        return null
    }

    override fun matches(context: Context, host: String): Boolean = (host == "register")
}
