/*
 * Handles the "chatgrouplist" host. Logged-out users are sent to login, and logged-in users get
 * MyGroupActivity started directly; url and bundle are never read, and the result is always null.
 */
package app.deeplink

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.activity.Chat.MyGroupActivity
import com.pelmevex.app89296.util.IntentNavigator
import route.UrlRouteHandler

class MyGroupLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
        } else {
            context.startActivity(Intent(context, MyGroupActivity::class.java))
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "chatgrouplist"
}
