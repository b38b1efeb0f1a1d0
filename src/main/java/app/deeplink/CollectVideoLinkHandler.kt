/*
 * Maps the "collect_video" host to an Intent for UserCollectVideoActivity that is returned but not
 * started; url and bundle are ignored and there is no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.UserCollectVideoActivity
import route.UrlRouteHandler

class CollectVideoLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? =
        Intent(context, UserCollectVideoActivity::class.java)

    override fun canHandle(context: Context, host: String): Boolean = host == "collect_video"
}
