/*
 * Turns side links into a detail intent from IntentNavigator. It passes the sid, reply_id,
 * scenario, pagettitle and toComment query values as they are, each possibly null, plus a flag for
 * whether scenario was present.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.util.IntentNavigator
import com.wangjing.utilslibrary.LogUtils
import route.UrlRouteHandler

class SidePageRouter : UrlRouteHandler() {//派页
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        val uri = Uri.parse(url)
        LogUtils.e("UtilsUtils", "执行了thread")
        val sid = uri.getQueryParameter("sid")
        val replyId = uri.getQueryParameter("reply_id")
        var isHotPai = false
        val queryParameterNames = uri.queryParameterNames
        // isHotPai depends only on the scenario key being present, so scenario= with an empty
        // value still sets it true.
        if (queryParameterNames.size > 0) {
            if (queryParameterNames.contains("scenario")) { //有该参数
                isHotPai = true
            }
        }
        return IntentNavigator.createPaiDetailIntent(sid, replyId, uri.getQueryParameter("scenario"), isHotPai, uri.getQueryParameter("pagettitle"), uri.getQueryParameter("toComment"))
    }

    override fun matches(context: Context, host: String): Boolean = (host == "side")
}
