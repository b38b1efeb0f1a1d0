/*
 * Handles the "paimytopic" host by starting PaiMyTopicActivity itself for the uid in the query,
 * then returning null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app89296.activity.Pai.PaiMyTopicActivity
import route.UrlRouteHandler

/**
 * 我的动态列表
 */
class PaiMyTopicLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent = Intent(context, PaiMyTopicActivity::class.java)
            // Unlike the String uid in ContentWorksLinkHandler, this extra is an Int: uid=7 gives
            // 7, and a non-numeric uid makes toInt throw. A missing or empty uid opens nothing.
            intent.putExtra("uid", uri.getQueryParameter("uid")?.toInt())
            context.startActivity(intent)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "paimytopic"
}
