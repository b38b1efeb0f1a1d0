/*
 * Builds a LookLiveActivity intent for "live" links, taking the room id from "id" and the live id
 * from "live_id". If the floating player is already showing, it shows a toast and returns null
 * instead.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app89296.activity.live.LookLiveActivity
import com.pelmevex.app89296.service.FloatViewService
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity
import com.wangjing.utilslibrary.ActivityUtils
import route.UrlRouteHandler

class LiveLinkHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val roomId = uri.getQueryParameter("id")
        val liveId = uri.getQueryParameter("live_id")

        // no new live room while the floating window is already playing
        if (!FloatViewService.isFloating) {
            val intent = Intent(context, LookLiveActivity::class.java)
            intent.putExtra("roomId", roomId)
            // A missing live_id is sent as "-1", while a missing id is passed through as null.
            intent.putExtra("liveId", liveId ?: "-1")

            // isFromLiveList is set only when the foreground screen is a SystemWebviewActivity
            // whose url ends with the live list path; otherwise the extra is absent.
            if (ActivityUtils.getTopActivity() is SystemWebviewActivity) {
                val currentActivity = ActivityUtils.getTopActivity() as SystemWebviewActivity
                val pageUrl = currentActivity.url
                if (pageUrl.endsWith("store-view/live/list")) {
                    intent.putExtra("isFromLiveList", true)
                }
            }
            return intent
        } else {
            Toast.makeText(context, "当前正在悬浮窗播放", Toast.LENGTH_SHORT).show()
            return null
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "live"
    }
}
