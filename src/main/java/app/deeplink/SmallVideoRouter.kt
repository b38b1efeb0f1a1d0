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
        val parse = Uri.parse(url)
        try {
            // Closes any open VideoDetailActivity first, so the new one does not stack on top of
            // it.
            ActivityUtils.finishActivity(VideoDetailActivity::class.java)
            val intent = Intent(context, VideoDetailActivity::class.java)
            if (!TextUtils.isEmpty(parse.getQueryParameter("mode"))) {
                // A non-numeric mode, target_type, target_id or relate_id throws. The catch below then drops
                // the link and starts nothing.
                intent.putExtra("mode", parse.getQueryParameter("mode")?.toInt())
            } else {
                // Defaults when a parameter is empty: mode 3, target_type 0, target_id 0,
                // relate_id 0.
                intent.putExtra("mode", 3)
            }
            if (!TextUtils.isEmpty(parse.getQueryParameter("target_type"))) {
                intent.putExtra("first_target_type", parse.getQueryParameter("target_type")?.toInt())
            } else {
                intent.putExtra("first_target_type", 0)
            }
            if (!TextUtils.isEmpty(parse.getQueryParameter("target_id"))) {
                intent.putExtra("first_target_id", parse.getQueryParameter("target_id")?.toInt())
            } else {
                intent.putExtra("first_target_id", 0)
            }
            if (!TextUtils.isEmpty(parse.getQueryParameter("relate_id"))) {
                intent.putExtra("first_relate_id", parse.getQueryParameter("relate_id")?.toInt())
            } else {
                intent.putExtra("first_relate_id", 0)
            }
            // The cursor always starts at "0", and the scenario is passed even when null.
            intent.putExtra("mCursor", "0")
            intent.putExtra("SCENARIO", parse.getQueryParameter("scenario"))
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun matches(context: Context, host: String): Boolean {
        return host == "smallvideos"
    }
}
