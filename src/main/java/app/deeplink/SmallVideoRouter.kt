/*
 * Opens VideoDetailActivity for smallvideos links after finishing any open VideoDetailActivity.
 * Each of mode, target_type, target_id and relate_id is parsed to an int when non-empty, with
 * defaults of 3, 0, 0 and 0 otherwise. The cursor extra always starts at "0".
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.pelmevex.app89296.activity.Pai.VideoDetailActivity
import com.wangjing.utilslibrary.ActivityUtils
import route.UrlRouteHandler

class SmallVideoRouter : UrlRouteHandler() {
    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        val uri = Uri.parse(url)
        try {
            ActivityUtils.finishActivity(VideoDetailActivity::class.java)
            val intent = Intent(context, VideoDetailActivity::class.java)
            if (!TextUtils.isEmpty(uri.getQueryParameter("mode"))) {
                // A non-numeric mode, target_type, target_id or relate_id throws. The catch below then drops
                // the link and starts nothing.
                intent.putExtra("mode", uri.getQueryParameter("mode")?.toInt())
            } else {
                // For example, smallvideos?target_id=9 sends mode 3, first_target_type 0,
                // first_target_id 9 and first_relate_id 0.
                intent.putExtra("mode", 3)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_type"))) {
                intent.putExtra("first_target_type", uri.getQueryParameter("target_type")?.toInt())
            } else {
                intent.putExtra("first_target_type", 0)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                intent.putExtra("first_target_id", uri.getQueryParameter("target_id")?.toInt())
            } else {
                intent.putExtra("first_target_id", 0)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("relate_id"))) {
                intent.putExtra("first_relate_id", uri.getQueryParameter("relate_id")?.toInt())
            } else {
                intent.putExtra("first_relate_id", 0)
            }
            intent.putExtra("mCursor", "0")
            // scenario is copied as a string and is null when the link has none.
            intent.putExtra("SCENARIO", uri.getQueryParameter("scenario"))
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The handler starts the screen itself, so it returns null both on success and after a
        // caught exception.
        return null
    }

    override fun matches(context: Context, host: String): Boolean {
        return host == "smallvideos"
    }
}
