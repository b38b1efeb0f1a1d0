/*
 * Handles the mymeetgift host. A logged-out user is sent to login, while a logged-in user has
 * DatingGiftActivity started here directly. Both paths return null, so there is no intent left to
 * launch.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.DatingGiftActivity
import com.pelmevex.app89296.util.IntentNavigator
import account.UserManager
import route.UrlRouteHandler

/**
 * 我的邂逅礼物
 */
class MyMeetGiftRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {


        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
            return null
        }

        context.startActivity(Intent(context, DatingGiftActivity::class.java))

        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "mymeetgift"
    }
}
