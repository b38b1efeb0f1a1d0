/*
 * Opens DatingHomeActivity for "meetprofile" links, passing the link's "uid" query parameter on as
 * the user_id extra.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.DatingHomeActivity
import route.UrlRouteHandler

class DatingHomeLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val uid = uri.getQueryParameter("uid")
        val intent = Intent(context, DatingHomeActivity::class.java)
        // Joining with an empty string keeps user_id a non-null String, so a missing uid arrives
        // as the text "null".
        intent.putExtra("user_id", "" + uid)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meetprofile"
    }

}
