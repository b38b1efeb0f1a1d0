/*
 * Handles read_novels links by returning an intent for NovelReadRecordActivity with no extras,
 * instead of starting it; the url is not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.NovelReadRecordActivity
import route.UrlRouteHandler

class NovelReadRecordRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        return Intent(context, NovelReadRecordActivity::class.java)
    }

    override fun matches(context: Context, host: String): Boolean {

        return host == "read_novels"
    }
}
