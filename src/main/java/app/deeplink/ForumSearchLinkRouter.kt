/*
 * Routes forumsearch links by the configured search type. Type 2 starts PowerfulSearchActivity
 * with the keyword query value, type 3 routes to the configured search url instead of the link,
 * and any other type goes back to RouterHub with the original url and fragment. The first two
 * branches start screens themselves and return null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.powerfusearch.activity.PowerfulSearchActivity
import com.pelmevex.app89296.util.AppNavigator
import settings.AppSettings
import route.UrlRouteHandler
import routing.RouterHub

class ForumSearchLinkRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (AppSettings.getInstance().getSearchType() == 2) {
            val intent = Intent(context, PowerfulSearchActivity::class.java)
            intent.putExtra("keyword", uri.getQueryParameter("keyword"))
            context.startActivity(intent)
            return null
        } else if (AppSettings.getInstance().getSearchType() == 3) {
            AppNavigator.routeUrl(context, AppSettings.getInstance().getSearchUrl(), false)
            return null
        }
        return RouterHub.instance.dispatch(context, url, fragment)
    }

    override fun matches(context: Context, host: String): Boolean = (host == "forumsearch")
}
