/*
 * Maps the "novel" host to an Intent for NovelActivity that is returned but not started; url and
 * bundle are ignored and there is no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.NovelActivity
import route.UrlRouteHandler

class NovelLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? =
        Intent(context, NovelActivity::class.java)

    override fun canHandle(context: Context, host: String): Boolean = host == "novel"
}
