/*
 * Handles tabs_yun_info links by returning an intent for ArticleActivity with the type extra set
 * to its multi-tab value, instead of starting it; the url is not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.ArticleActivity
import route.UrlRouteHandler

class YunInfoTabsRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        return Intent(context, ArticleActivity::class.java).apply { putExtra("type", ArticleActivity.TabType.MULTI_TAB) }
    }

    override fun matches(context: Context, host: String): Boolean = (host == "tabs_yun_info")
}
