/*
 * Handles create_live links by asking LiveHelper to open live creation itself and returning null;
 * the url is not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import live.LiveHelper
import route.UrlRouteHandler

class LiveCreateRouter : UrlRouteHandler() {

    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        LiveHelper.instance.openCreateLive(context)
        return null
    }

    override fun matches(context: Context, host: String): Boolean {
        return host == "create_live"
    }
}
