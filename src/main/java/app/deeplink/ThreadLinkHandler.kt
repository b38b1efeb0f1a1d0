/*
 * For "thread" links, builds an intent for a post screen. Base-function builds use
 * BaseFunctionPostActivity with only the tid. Other builds delegate to
 * IntentNavigator.createSystemPostIntent with tid, replyid and toComment taken from the link.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.basefunction.BaseFunctionPostActivity
import com.pelmevex.app89296.util.IntentNavigator
import com.wangjing.utilslibrary.LogUtils
import config.AppConfig
import route.UrlRouteHandler

class ThreadLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent: Intent?
        if (AppConfig.isBaseFunction) {
            intent = Intent(context, BaseFunctionPostActivity::class.java)
            // Concatenation turns a missing tid into the text "null" rather than a null extra.
            intent.putExtra("tid", "" + uri.getQueryParameter("tid"))
        }else {
            LogUtils.e("UtilsUtils", "执行了thread")
            // Whatever IntentNavigator returns is passed back unchanged, so any missing parameters
            // reach it as null.
            intent = IntentNavigator.createSystemPostIntent(
                uri.getQueryParameter("tid"),
                uri.getQueryParameter("replyid"),
                uri.getQueryParameter("toComment")
            )
        }
        return intent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "thread"
    }

}
