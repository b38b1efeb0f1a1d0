/*
 * Routes powerfulsearch links by the configured search type. Type 1 starts ForumSearchActivity
 * without passing any query value, type 3 routes to the configured search url, and other types
 * return to RouterHub with the original url and fragment.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.Forum.ForumSearchActivity
import com.pelmevex.app89296.util.AppNavigator
import settings.AppSettings
import route.UrlRouteHandler
import routing.RouterHub

class PowerfulSearchLinkRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        if (AppSettings.getInstance().getSearchType() == 1) {
            val intent = Intent(context, ForumSearchActivity::class.java)
            context.startActivity(intent)
            return null
        } else if (AppSettings.getInstance().getSearchType() == 3) {
            AppNavigator.routeUrl(context, AppSettings.getInstance().getSearchUrl(), false)
            return null
        }
        return RouterHub.instance.dispatch(context, url, fragment)
    }

    override fun matches(context: Context, host: String): Boolean {
        return host == "powerfulsearch"
    }
}
