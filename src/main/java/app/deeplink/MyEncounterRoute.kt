/*
 * Handles the myencounter host. A logged-out user is sent to login and gets no intent. Otherwise
 * MyMeetActivity is opened with the url's type parameter.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.My.MyMeetActivity
import com.pelmevex.app89296.util.IntentNavigator
import account.UserManager
import route.UrlRouteHandler

/**
 * 相遇我的
 */
class MyEncounterRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {

        // The login check runs before the url is parsed, so a logged-out user never reaches the
        // parsing.
        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
            return null
        }
        val uri = Uri.parse(url)

        // type is forwarded as a String extra and is null if the parameter is absent.
        val type = uri.getQueryParameter("type")

        return Intent(context, MyMeetActivity::class.java).apply {
            putExtra("type", type)
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "myencounter"
    }
}
