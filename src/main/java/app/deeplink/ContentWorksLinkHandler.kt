/*
 * Handles the "contentWorks" host by starting PersonArticleActivity itself for the uid in the
 * query, then returning null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app89296.activity.My.PersonArticleActivity
import route.UrlRouteHandler

class ContentWorksLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // A missing or empty uid opens nothing; for example contentWorks?uid=42 puts the String
        // "42" under extra "uid".
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, PersonArticleActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "contentWorks"
}
