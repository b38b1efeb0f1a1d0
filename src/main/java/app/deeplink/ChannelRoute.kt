/*
 * Handles the forum, localhome and usercenter hosts. Each host is mapped to a cid and routed again
 * to the app's own channel url through AppNavigator. The method returns null, so the new routing
 * is the only effect.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.R
import com.pelmevex.app89296.util.AppNavigator
import route.UrlRouteHandler

class ChannelRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val host = uri.host
        // cid=0 is kept for any host outside the three listed below.
        var cid = "?cid=0"
        when (host) {
            "localhome" -> cid = "?cid=1"
            "usercenter" -> cid = "?cid=4"
            "forum" -> cid = "?cid=5"
        }

        // Example: host forum builds the app_name_pinyin string resource + "://channel?cid=5".
        AppNavigator.routeUrl(
            context, context.getString(R.string.app_name_pinyin) + "://channel" +
                    cid, false
        )
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "forum" == host || "localhome" == host || "usercenter" == host
    }
}
