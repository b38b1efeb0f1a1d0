/*
 * Handles the allforum host by reading the pagettitle query parameter and passing it to
 * IntentNavigator.createForumAllIntent, which builds the intent that is returned.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.util.IntentNavigator
import com.wangjing.utilslibrary.LogUtils
import route.UrlRouteHandler

/**
 * 论坛列表
 */
class AllForumRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {

        LogUtils.e("UtilsUtils", "执行了allforum jumpForum_AllActivity ")
        val uri = Uri.parse(url)
        // getQueryParameter gives null when pagettitle is absent, and that null is passed on
        // unchanged.
        return IntentNavigator.createForumAllIntent(
            uri.getQueryParameter("pagettitle")
        )
    }

    override fun canHandle(context: Context, host: String): Boolean {
        // The match is exact and case-sensitive.
        return host == "allforum"
    }
}
