/*
 * Blocks encounter, friend and myencounter links when enterprise mode is 1, showing a long toast
 * and returning null. Otherwise it hands the same url and fragment back to RouterHub for its own
 * dispatch.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app89296.R
import settings.AppSettings
import route.UrlRouteHandler
import routing.RouterHub

class EncounterRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        if (AppSettings.getInstance().getEnterpriseMode() == 1) {
            val message = context.resources.getString(R.string.is_enterprise_message)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            return null
        }
        return RouterHub.instance.dispatch(context, url, fragment)
    }

    override fun matches(context: Context, host: String): Boolean = (host == "encounter" || host == "friend" || host == "myencounter")
}
