/*
 * Handles the blackList host by starting BlackListActivity directly from the given context and
 * returning null, so there is no intent to launch.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.My.BlackListActivity
import route.UrlRouteHandler

/**
 * 黑名单
 */
class BlackListRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // No login check is made before the screen is opened.
        context.startActivity(Intent(context, BlackListActivity::class.java))
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "blackList"
    }
}
