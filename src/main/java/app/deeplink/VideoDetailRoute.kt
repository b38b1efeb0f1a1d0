/*
 * Handles the videoDetail host by reading videoId and letting
 * PayContentVideoDetailActivity.naveToActivity open the screen itself. It then returns null.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.fragment.video.PayContentVideoDetailActivity
import route.UrlRouteHandler

/**
 * 视频详情
 */
class VideoDetailRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)

        // videoId is null when absent and is passed on without a check.
        val videoId = uri.getQueryParameter("videoId")

        PayContentVideoDetailActivity.naveToActivity(context, videoId)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "videoDetail"
    }
}
