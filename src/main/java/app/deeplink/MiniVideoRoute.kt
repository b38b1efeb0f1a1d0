/*
 * Maps the mini_video host to an intent for PangolinFullVideoActivity, ignoring the url and bundle
 * and making no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.PangolinFullVideoActivity
import route.UrlRouteHandler

class MiniVideoRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, PangolinFullVideoActivity::class.java)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "mini_video"
    }
}
