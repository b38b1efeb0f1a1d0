/*
 * Maps the yun_info host to an ArticleActivity intent whose type extra is TabType.SINGLE_TAB; the
 * url and bundle are ignored.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.ArticleActivity
import route.UrlRouteHandler

/**
 * 探店-探店
 */
class YunInfoRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, ArticleActivity::class.java).apply {
            putExtra("type", ArticleActivity.TabType.SINGLE_TAB)
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "yun_info"
    }
}
