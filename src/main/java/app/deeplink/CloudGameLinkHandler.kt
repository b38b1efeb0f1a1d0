/*
 * Routes "hot_games" links to CloudGameActivity, with history set to 0 and a show_type integer
 * read from the link's "type" query parameter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app89296.activity.pangolin.CloudGameActivity
import route.UrlRouteHandler

class CloudGameLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 0)
        var showType = "0"
        val uri = Uri.parse(url)
        try{
            // A missing "type" makes the non-null assertion throw; the catch leaves showType at
            // "0", which is not empty, so show_type becomes 0.
            showType = uri.getQueryParameter("type")!!
        }catch (e: Exception){
            e.printStackTrace()
        }
        // Only an empty value such as "type=" falls back to 1; otherwise the text is parsed as an
        // integer.
        intent.putExtra("show_type", if (!TextUtils.isEmpty(showType)) showType.toInt() else 1)
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "hot_games"
    }

}
