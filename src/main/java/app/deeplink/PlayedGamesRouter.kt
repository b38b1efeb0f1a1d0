/*
 * Handles played_games links by returning an intent for CloudGameActivity with the history extra
 * set to 1, instead of starting it; the url itself is not read.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.pangolin.CloudGameActivity
import route.UrlRouteHandler

/**
 * @see CloudGameActivity
 */
class PlayedGamesRouter : UrlRouteHandler() {

    override fun matches(context: Context, host: String): Boolean {
        return host == "played_games"
    }

    override fun handle(context: Context, url: String, fragment: Bundle?): Intent? {
        return Intent(context, CloudGameActivity::class.java).apply {
            putExtra("history", 1)
        }
    }
}
