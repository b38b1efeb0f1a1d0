/*
 * Maps the video_list host to an intent for PangolinGridVideoActivity, ignoring the url and bundle
 * and making no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.PangolinGridVideoActivity
import route.UrlRouteHandler

/**
 * 推作列表
 */
class VideoListRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, PangolinGridVideoActivity::class.java)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "video_list"
    }
}
