/*
 * Maps the meetradar host to an intent for DatingRadarActivity, ignoring the url and bundle and
 * making no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.DatingRadarActivity
import route.UrlRouteHandler

/**
 * 相遇雷达
 */
class DatingRadarRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, DatingRadarActivity::class.java)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meetradar"
    }
}
