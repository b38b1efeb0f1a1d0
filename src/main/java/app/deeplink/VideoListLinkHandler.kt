/*
 * Handles the "videoList" host by delegating to PayVideoListActivity.naveToActivity and returning
 * null; there is no login check, and url and bundle are unused.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.PayVideoListActivity
import route.UrlRouteHandler

class VideoListLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        PayVideoListActivity.naveToActivity(context)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "videoList"
}
