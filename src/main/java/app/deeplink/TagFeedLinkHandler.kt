/*
 * For "tagFeed" links, starts TagDetailActivity directly with the link's tag_id and type, then
 * returns null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.TagDetailActivity
import route.UrlRouteHandler

class TagFeedLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val id = uri.getQueryParameter("tag_id")
        val type = uri.getQueryParameter("type")
        val intent = Intent(context, TagDetailActivity::class.java)
        // Both values get a leading "0" as plain string concatenation, so tag_id=12 is passed as
        // "012".
        intent.putExtra("tag_id", "0$id")
        intent.putExtra("type", "0$type")
        context.startActivity(intent)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "tagFeed"
    }
}
