/*
 * For "joinForum" links, starts JoinBoardActivity itself when the link carries a non-empty uid,
 * and in every case returns null so no Intent is handed back.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app89296.activity.My.JoinBoardActivity
import route.UrlRouteHandler

class JoinForumLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // An absent or empty uid makes the link do nothing at all.
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, JoinBoardActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "joinForum"
    }
}
